/*
 * Click listener for the two choices of an AutoPlayModalDialog. Kind 0 turns autoplay on through
 * the activity's applyAutoplayState, and any other kind turns it off. Both then dismiss the
 * dialog.
 */
package net.sydalor.android.article;

import android.app.Dialog;
import android.view.View;

import com.torneren.android.feature_article_details.ui.ArticleDetailActivity;
import com.torneren.android.feature_article_details.ui.views.AutoPlayModalDialog;

public final class AutoPlayDialogClickListener implements android.view.View.OnClickListener {
	public final int kind;
    public final ArticleDetailActivity activity;
    /**
     * Kept so that either choice can close the dialog that showed it.
     */
    public final AutoPlayModalDialog dialog;
    
    public AutoPlayDialogClickListener(final ArticleDetailActivity activity, final AutoPlayModalDialog dialog, final int kind) {
    	this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }
    
    public final void onClick(final View it) {
    	int kind = this.kind;
    	// Held as a plain Dialog, because only dismiss is needed.
    	Dialog dialog = this.dialog;
    	ArticleDetailActivity activity = this.activity;
    	switch (kind) {
    		case 0:
    			final ArticleDetailActivity.Companion companion = ArticleDetailActivity.Companion;
        		// In both branches the state is applied before the dialog is dismissed.
        		activity.applyAutoplayState(true);
        		dialog.dismiss();
        		return;
			default:
				final ArticleDetailActivity.Companion companion2 = ArticleDetailActivity.Companion;
				activity.applyAutoplayState(false);
				dialog.dismiss();
				return;
    	}
    }
}
