/*
 * A callback that opens the browse detail screen for a media stub, using the navigator taken from
 * the top story holder's navigatorLazy. Both branches make the identical call, so every selector
 * value, including out-of-range ones, opens the same screen and returns Unit.
 */
package net.sydalor.android.clicks;

import com.elnefen.magnumapi.network.model.content.support.MediaStub;
import com.torneren.android.app.application.HTVActivity;
import com.torneren.android.app.feed.views.TopStoryViewHolder;
import com.torneren.android.app.utils.INavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TopStoryBrowseAction implements Function0 {
    // Selects which call site this action belongs to.
    public final int classId;
    public final HTVActivity activity;
    public final TopStoryViewHolder holder;
    public final MediaStub stub;

    public TopStoryBrowseAction(TopStoryViewHolder topStoryViewHolder, HTVActivity hTVActivity, MediaStub mediaStub, int i) {
        this.classId = i;
        this.holder = topStoryViewHolder;
        this.activity = hTVActivity;
        this.stub = mediaStub;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The holder, activity and stub are fixed at construction; only the navigator is fetched
        // on each call.
        MediaStub mediaStub = this.stub;
        HTVActivity hTVActivity = this.activity;
        TopStoryViewHolder topStoryViewHolder = this.holder;
        switch (this.classId) {
            case 0:
                TopStoryViewHolder.Companion companion = TopStoryViewHolder.Companion;
                INavigator iNavigator = (INavigator) topStoryViewHolder.navigatorLazy.getValue();
                // The stub is passed on as given, with no null check, unlike the media path in the
                // video box action.
                iNavigator.startBrowseDetailActivity(hTVActivity, mediaStub);
                return Unit.INSTANCE;
            default:
                TopStoryViewHolder.Companion companion2 = TopStoryViewHolder.Companion;
                INavigator iNavigator2 = (INavigator) topStoryViewHolder.navigatorLazy.getValue();
                iNavigator2.startBrowseDetailActivity(hTVActivity, mediaStub);
                return Unit.INSTANCE;
        }
    }
}
