/*
 * Binds the article detail screen, whose root ConstraintLayout holds a toolbar, three Compose
 * views for the error, timeout and loading states, a recycler and a video frame. inflate builds
 * the tree from activity_detail_article and calls bind. bind looks up every child once without
 * stopping early. Only the video frame is required, so the other fields may hold null and callers
 * must check them before use.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_article_details.R;
import com.torneren.android.feature_article_details.ui.views.ArticleDetailToolbar;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivityDetailArticleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout activityDetailArticle;
    /**
     * Nullable because bind stores whatever the lookup returns without checking it; the same holds
     * for the three Compose views and the recycler below.
     */
    @Nullable
    public final ArticleDetailToolbar appbar;
    @Nullable
    public final ComposeView articleDetailErrorTimeoutView;
    @Nullable
    public final ComposeView articleDetailErrorView;
    @Nullable
    public final ComposeView articleDetailLoadingView;
    @Nullable
    public final RecyclerView articleRecyclerView;
    @NonNull
    public final FrameLayout videoHover;
    public final ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityDetailArticleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityDetailArticleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout parameters to the root, and attaching happens only when
        // attachToParent is true, which then requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_detail_article, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityDetailArticleBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails here
        // with a ClassCastException instead of producing the missing-view message.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int appbarId = R.id.appbar;
        ArticleDetailToolbar articleDetailToolbar = (ArticleDetailToolbar) ViewBindings.findChildViewById(view, appbarId);
        int errorTimeoutViewId = R.id.articleDetail_errorTimeoutView;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, errorTimeoutViewId);
        int errorViewId = R.id.articleDetail_errorView;
        ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, errorViewId);
        int loadingViewId = R.id.articleDetail_loadingView;
        ComposeView composeView3 = (ComposeView) ViewBindings.findChildViewById(view, loadingViewId);
        int recyclerViewId = R.id.articleRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, recyclerViewId);
        int videoHoverId = R.id.videoHover;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, videoHoverId);
        // Only videoHover decides success. If the toolbar, the Compose views or the recycler are
        // absent, the binding is still built with null in those fields, while a missing frame
        // leads to the message below naming videoHover.
        if (frameLayout != null) {
            // The root is passed twice, so rootView and activityDetailArticle refer to the same
            // layout object.
            return new ActivityDetailArticleBinding(constraintLayout, constraintLayout, articleDetailToolbar, composeView, composeView2, composeView3, recyclerView, frameLayout);
        }
        NullPointerThrower.k("Missing required view with ID: ".concat(view.getResources().getResourceName(videoHoverId)));
        return null;
    }

    public ActivityDetailArticleBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ArticleDetailToolbar articleDetailToolbar, ComposeView composeView, ComposeView composeView2, ComposeView composeView3, RecyclerView recyclerView, FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.activityDetailArticle = constraintLayout2;
        this.appbar = articleDetailToolbar;
        this.articleDetailErrorTimeoutView = composeView;
        this.articleDetailErrorView = composeView2;
        this.articleDetailLoadingView = composeView3;
        this.articleRecyclerView = recyclerView;
        this.videoHover = frameLayout;
    }
}
