/*
 * Adapts a two-argument Kotlin function into a filmstrip click on a FeedListAdapter, casting the
 * first argument to GridBoxType and the second to MediaStub. All three variants do the same work,
 * so the variant only tells instances apart. Each call returns Unit after the adapter has handled
 * the click.
 */
package net.sydalor.android.feed;

import com.elnefen.magnumapi.network.model.content.support.MediaStub;
import com.torneren.android.app.feed.FeedListAdapter;
import com.torneren.android.app.feed.views.gridbox.GridBoxType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilmstripClickHandler implements Function2 {
    public final FeedListAdapter adapter;
    public final int variant;

    public FilmstripClickHandler(FeedListAdapter feedListAdapter, int i) {
        this.variant = i;
        this.adapter = feedListAdapter;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                GridBoxType gridBoxType = (GridBoxType) obj;
                MediaStub mediaStub = (MediaStub) obj2;
                // The getClass calls act as null checks: a null grid box type or media stub throws
                // NullPointerException before the adapter is reached.
                gridBoxType.getClass();
                mediaStub.getClass();
                this.adapter.onFilmstripItemClicked(gridBoxType, mediaStub);
                return Unit.INSTANCE;
            case 1:
                GridBoxType gridBoxType2 = (GridBoxType) obj;
                MediaStub mediaStub2 = (MediaStub) obj2;
                gridBoxType2.getClass();
                mediaStub2.getClass();
                this.adapter.onFilmstripItemClicked(gridBoxType2, mediaStub2);
                return Unit.INSTANCE;
            default:
                GridBoxType gridBoxType3 = (GridBoxType) obj;
                MediaStub mediaStub3 = (MediaStub) obj2;
                gridBoxType3.getClass();
                mediaStub3.getClass();
                this.adapter.onFilmstripItemClicked(gridBoxType3, mediaStub3);
                return Unit.INSTANCE;
        }
    }
}
