/*
 * Click listener for two controls of an ArticleDetailActivity, chosen by kind: 0 finishes the
 * activity, and any other value reports an app bar share click to the activity's view model.
 */
package net.sydalor.android.article;

import android.view.View;

import com.torneren.android.feature_article_details.ui.ArticleDetailActivity;

/**
 * Holds only the activity and kind, so each instance performs one fixed action on every click.
 */
public final class ArticleDetailClickListener implements android.view.View.OnClickListener {
	public final int kind;
    public final ArticleDetailActivity activity;
    
    public ArticleDetailClickListener(final ArticleDetailActivity activity, final int kind) {
    	this.kind = kind;
        this.activity = activity;
    }
    
    public final void onClick(final View it) {
    	int kind = this.kind;
    	ArticleDetailActivity activity = this.activity;
    	switch (kind) {
    		case 0:
    			final ArticleDetailActivity.Companion companion = ArticleDetailActivity.Companion;
        		activity.finish();
        		return;
			default:
				final ArticleDetailActivity.Companion companion2 = ArticleDetailActivity.Companion;
				activity.getViewModel().onClickedAppbarShareButton();
				return;
    	}
    }
}
