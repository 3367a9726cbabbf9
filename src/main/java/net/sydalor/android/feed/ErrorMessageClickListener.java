/*
 * Forwards a click on an error message to the feed view model of the activity given at
 * construction. Both variants make the same call, so the variant value does not change behaviour,
 * and the view model is fetched at click time rather than stored.
 */
package net.sydalor.android.feed;

import android.view.View;

import com.torneren.android.app.feed.BaseFeedActivity;

public final class ErrorMessageClickListener implements View.OnClickListener {
    public final BaseFeedActivity feedActivity;
    public final int variant;

    public ErrorMessageClickListener(BaseFeedActivity baseFeedActivity, int i) {
        this.variant = i;
        this.feedActivity = baseFeedActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                int i = BaseFeedActivity.$stable;
                this.feedActivity.getFeedViewModel().onErrorMessageClicked();
                return;
            default:
                int i2 = BaseFeedActivity.$stable;
                this.feedActivity.getFeedViewModel().onErrorMessageClicked();
                return;
        }
    }
}
