/*
 * Zero-argument callbacks for ArticleDetailActivity, selected by kind. Kinds 0 and 1 both call the
 * view model's onErrorClicked and return Unit. Kind 2 returns the screen orientation as an
 * Integer. Any other kind returns the activity's VideoFragment, adding a new one under the tag
 * videoFragment when none is found.
 */
package net.sydalor.android.article;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torneren.android.feature_article_details.ui.ArticleDetailActivity;
import com.torneren.android.feature_article_details.ui.VideoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ArticleDetailLambda implements Function0 {
	public final int kind;
    public final ArticleDetailActivity activity;
    
    public ArticleDetailLambda(final ArticleDetailActivity activity, final int kind) {
    	this.kind = kind;
        this.activity = activity;
    }
    
    public final Object invoke() {
    	int kind = this.kind;
    	ArticleDetailActivity activity = this.activity;
    	Object value = null;
    	switch (kind) {
    		case 0:
    			final ArticleDetailActivity.Companion companion = ArticleDetailActivity.Companion;
    			activity.getViewModel().onErrorClicked();
    			return Unit.INSTANCE;
    		case 1:
    			final ArticleDetailActivity.Companion companion8 = ArticleDetailActivity.Companion;
    			activity.getViewModel().onErrorClicked();
    			return Unit.INSTANCE;
    		case 2:
    			ArticleDetailActivity.Companion companion5 = ArticleDetailActivity.Companion;
    			kind = activity.getResources().getConfiguration().orientation;
    			// Landscape (2) is returned as 0, the same as undefined (0); portrait (1) stays 1.
    			value = Integer.valueOf(((2 == kind) ? 0 : kind));
    			return value;
    		default:
    			final ArticleDetailActivity.Companion companion4 = ArticleDetailActivity.Companion;
    			final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
    			// The call is made only for its implicit null check, which throws if the manager
    			// is null.
    			supportFragmentManager.getClass();
    			// Reuse the retained video fragment, or add a new one
    			final Fragment fragmentByTag = supportFragmentManager.findFragmentByTag("videoFragment");
    			// A fragment under this tag that is not a VideoFragment is ignored, and a new
    			// VideoFragment is added alongside it.
    			if (fragmentByTag instanceof VideoFragment) {
    				value = (VideoFragment)fragmentByTag;
    			}
    			if (value == null) {
    				value = new VideoFragment();
    				// commitAllowingStateLoss lets the add go ahead even after the activity's
    				// state has been saved.
    				supportFragmentManager.beginTransaction().add((VideoFragment)value, "videoFragment").commitAllowingStateLoss();
    			}
    			return (VideoFragment)value;
    	}
    }
}
