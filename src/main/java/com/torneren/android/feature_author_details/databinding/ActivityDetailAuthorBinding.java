/*
 * Binds the author detail screen layout: the toolbar and collapsing header, the author image,
 * name, title and bio, a credentials container, an ad container, three ComposeViews for the
 * loading, error and timeout states, and a nested binding for the social links. inflate creates
 * activity_detail_author and hands its root to bind. bind looks up nineteen child views by id in
 * sequence and delegates the included social block to IncludeAuthorSocialBinding.bind. It builds
 * the holder only when every lookup succeeds. All fields are final and set once by the
 * constructor.
 */
package com.torneren.android.feature_author_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torneren.android.feature_author_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivityDetailAuthorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.ad_frag_container. The field name is the camel-case form of that id, as are
   * authorHeaderBg and the two collapsingToolbar fields.
   */
  @NonNull
  public final LinearLayout adFragContainer;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final NestedScrollView authorBioScroll;

  @NonNull
  public final TextView authorBioTv;

  @NonNull
  public final LinearLayout authorCredentials;

  @NonNull
  public final ImageView authorHeaderBg;

  @NonNull
  public final SimpleDraweeView authorImage;

  @NonNull
  public final TextView authorNameTv;

  /**
   * Unlike the other fields, this is a binding and not a View. It wraps the included social-links
   * layout and exposes its navEmail, navFb and navTwitter views, and its root is the view found
   * under the authorSocialLinks id.
   */
  @NonNull
  public final IncludeAuthorSocialBinding authorSocialLinks;

  @NonNull
  public final TextView authorTitleTv;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout collapsingToolbarAuthorContainer;

  /**
   * The three ComposeView fields are required in the layout just like the plain views, and bind
   * treats them no differently.
   */
  @NonNull
  public final ComposeView errorTimeoutView;

  @NonNull
  public final ComposeView errorView;

  @NonNull
  public final ComposeView loadingView;

  @NonNull
  public final CoordinatorLayout mainContentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackArrow;

  @NonNull
  public final TextView toolbarTitleTV;

  /**
   * Parameter order must match the argument order in bind's final return. Several parameters share
   * a type (four TextViews, three LinearLayouts, three ComposeViews, two ImageViews), so swapping
   * two of the same type still compiles but binds the wrong views.
   */
  public ActivityDetailAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adFragContainer, @NonNull AppBarLayout appbarLayout,
      @NonNull NestedScrollView authorBioScroll, @NonNull TextView authorBioTv,
      @NonNull LinearLayout authorCredentials, @NonNull ImageView authorHeaderBg,
      @NonNull SimpleDraweeView authorImage, @NonNull TextView authorNameTv,
      @NonNull IncludeAuthorSocialBinding authorSocialLinks, @NonNull TextView authorTitleTv,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout collapsingToolbarAuthorContainer, @NonNull ComposeView errorTimeoutView,
      @NonNull ComposeView errorView, @NonNull ComposeView loadingView,
      @NonNull CoordinatorLayout mainContentContainer, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBackArrow, @NonNull TextView toolbarTitleTV) {
    this.rootView = rootView;
    this.adFragContainer = adFragContainer;
    this.appbarLayout = appbarLayout;
    this.authorBioScroll = authorBioScroll;
    this.authorBioTv = authorBioTv;
    this.authorCredentials = authorCredentials;
    this.authorHeaderBg = authorHeaderBg;
    this.authorImage = authorImage;
    this.authorNameTv = authorNameTv;
    this.authorSocialLinks = authorSocialLinks;
    this.authorTitleTv = authorTitleTv;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingToolbarAuthorContainer = collapsingToolbarAuthorContainer;
    this.errorTimeoutView = errorTimeoutView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.mainContentContainer = mainContentContainer;
    this.toolbar = toolbar;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarTitleTV = toolbarTitleTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflated root, and attaching is done by addView
    // below. attachToParent set to true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_detail_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailAuthorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    // id is overwritten before each lookup, so the reported id is the first missing one in the
    // order below. For example, if both toolbar and errorView are absent, errorView is reported
    // because it is checked first.
    missingId: {
      id = R.id.ad_frag_container;
      LinearLayout adFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (adFragContainer == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.authorBioScroll;
      NestedScrollView authorBioScroll = ViewBindings.findChildViewById(rootView, id);
      if (authorBioScroll == null) {
        break missingId;
      }

      id = R.id.authorBioTv;
      TextView authorBioTv = ViewBindings.findChildViewById(rootView, id);
      if (authorBioTv == null) {
        break missingId;
      }

      id = R.id.authorCredentials;
      LinearLayout authorCredentials = ViewBindings.findChildViewById(rootView, id);
      if (authorCredentials == null) {
        break missingId;
      }

      id = R.id.author_header_bg;
      ImageView authorHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (authorHeaderBg == null) {
        break missingId;
      }

      id = R.id.authorImage;
      SimpleDraweeView authorImage = ViewBindings.findChildViewById(rootView, id);
      if (authorImage == null) {
        break missingId;
      }

      id = R.id.authorNameTv;
      TextView authorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTv == null) {
        break missingId;
      }

      id = R.id.authorSocialLinks;
      // Found as a plain View because its concrete type is handled by the nested binding. The null
      // check here covers only the include's root, and the nested bind then checks its three
      // children.
      View authorSocialLinks = ViewBindings.findChildViewById(rootView, id);
      if (authorSocialLinks == null) {
        break missingId;
      }
      // IncludeAuthorSocialBinding.bind casts this view to LinearLayout and runs its own lookups.
      // If navEmail, navFb or navTwitter is missing, that call reports the child's own id rather
      // than authorSocialLinks.
      IncludeAuthorSocialBinding binding_authorSocialLinks = IncludeAuthorSocialBinding.bind(authorSocialLinks);

      id = R.id.authorTitleTv;
      TextView authorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (authorTitleTv == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_author_container;
      LinearLayout collapsingToolbarAuthorContainer = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarAuthorContainer == null) {
        break missingId;
      }

      id = R.id.errorTimeoutView;
      ComposeView errorTimeoutView = ViewBindings.findChildViewById(rootView, id);
      if (errorTimeoutView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ComposeView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ComposeView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mainContentContainer;
      CoordinatorLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBackArrow;
      ImageView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTV;
      TextView toolbarTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTV == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast throws ClassCastException otherwise, and
      // only after all nineteen lookups succeeded.
      return new ActivityDetailAuthorBinding((ConstraintLayout) rootView, adFragContainer,
          appbarLayout, authorBioScroll, authorBioTv, authorCredentials, authorHeaderBg, authorImage,
          authorNameTv, binding_authorSocialLinks, authorTitleTv, collapsingToolbar,
          collapsingToolbarAuthorContainer, errorTimeoutView, errorView, loadingView,
          mainContentContainer, toolbar, toolbarBackArrow, toolbarTitleTV);
    }
    // The message uses the resource name: for example, a missing toolbarBackArrow yields text
    // ending in id/toolbarBackArrow. That text is passed to NullPointerThrower.k before null is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
