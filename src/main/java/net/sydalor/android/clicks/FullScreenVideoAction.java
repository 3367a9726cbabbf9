/*
 * A callback that opens the full-screen video player for one media item, calling the shared
 * Navigator singleton with the activity and the item's coid. The selector only changes which
 * holder companion is read; every branch makes the same startFullScreenVideo call and returns
 * Unit.
 */
package net.sydalor.android.clicks;

import com.elnefen.magnumapi.network.model.content.support.MediaStub;
import com.torneren.android.app.application.HTVActivity;
import com.torneren.android.app.feed.views.StoryViewHolder;
import com.torneren.android.app.feed.views.TopStoryViewHolder;
import com.torneren.android.app.utils.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FullScreenVideoAction implements Function0 {
    // Selects which view holder this action belongs to.
    public final int classId;
    public final HTVActivity activity;
    public final MediaStub stub;

    public FullScreenVideoAction(HTVActivity hTVActivity, MediaStub mediaStub, int i) {
        this.classId = i;
        this.activity = hTVActivity;
        this.stub = mediaStub;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The stub is read when the callback runs, not when it is built, so a null stub fails only
        // at the getCoid call.
        MediaStub mediaStub = this.stub;
        HTVActivity hTVActivity = this.activity;
        switch (this.classId) {
            case 0:
                StoryViewHolder.Companion companion = StoryViewHolder.Companion;
                Navigator.INSTANCE.startFullScreenVideo(hTVActivity, mediaStub.getCoid());
                return Unit.INSTANCE;
            case 1:
                TopStoryViewHolder.Companion companion2 = TopStoryViewHolder.Companion;
                Navigator.INSTANCE.startFullScreenVideo(hTVActivity, mediaStub.getCoid());
                return Unit.INSTANCE;
            default:
                TopStoryViewHolder.Companion companion3 = TopStoryViewHolder.Companion;
                Navigator.INSTANCE.startFullScreenVideo(hTVActivity, mediaStub.getCoid());
                return Unit.INSTANCE;
        }
    }
}
