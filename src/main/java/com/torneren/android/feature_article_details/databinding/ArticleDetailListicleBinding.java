/*
 * Gives typed access to the views of the article_detail_listicle layout, whose root is a
 * LinearLayout. inflate builds the tree and hands its root to bind, which finds eight required
 * children by id in order and constructs the binding only when all are present. No field aliases
 * the root; it is reachable only through getRoot.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.torneren.android.app.customview.HTVArticleHeaderView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_article_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ArticleDetailListicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout topImageContainer;

  @NonNull
  public final HTVArticleHeaderView listicleTopHeader;

  @NonNull
  public final TextView textCopyrightTv;

  @NonNull
  public final TextView itemNumberTv;

  @NonNull
  public final TextView articleTitleTv;

  @NonNull
  public final TextView itemTextTv;

  @NonNull
  public final Button shopButton;

  @NonNull
  public final ProgressBar listicleImgProgressBar;

  /**
   * Every argument is a view already found by bind; the constructor only stores them.
   */
  private ArticleDetailListicleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout topImageContainer, @NonNull HTVArticleHeaderView listicleTopHeader, @NonNull TextView textCopyrightTv, @NonNull TextView itemNumberTv, @NonNull TextView articleTitleTv, @NonNull TextView itemTextTv, @NonNull Button shopButton, @NonNull ProgressBar listicleImgProgressBar) {
    this.rootView = rootView;
    this.topImageContainer = topImageContainer;
    this.listicleTopHeader = listicleTopHeader;
    this.textCopyrightTv = textCopyrightTv;
    this.itemNumberTv = itemNumberTv;
    this.articleTitleTv = articleTitleTv;
    this.itemTextTv = itemTextTv;
    this.shopButton = shopButton;
    this.listicleImgProgressBar = listicleImgProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailListicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailListicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that attaching stays under the attachToParent check below;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.article_detail_listicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailListicleBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the failure path can name which of the eight views was
    // absent.
    int id;
    missingId: {
      id = R.id.topImageContainer;
      FrameLayout topImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (topImageContainer == null) {
        break missingId;
      }

      // These ids are listicle_topHeader and, further down, shop_button, while the matching fields
      // are listicleTopHeader and shopButton.
      id = R.id.listicle_topHeader;
      HTVArticleHeaderView listicleTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (listicleTopHeader == null) {
        break missingId;
      }

      id = R.id.textCopyrightTv;
      TextView textCopyrightTv = ViewBindings.findChildViewById(rootView, id);
      if (textCopyrightTv == null) {
        break missingId;
      }

      id = R.id.itemNumberTv;
      TextView itemNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNumberTv == null) {
        break missingId;
      }

      id = R.id.articleTitleTv;
      TextView articleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleTv == null) {
        break missingId;
      }

      id = R.id.itemTextTv;
      TextView itemTextTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTv == null) {
        break missingId;
      }

      // Assigned to a Button, so the view with this id must be a Button or a subclass, or the
      // assignment fails with a ClassCastException.
      id = R.id.shop_button;
      Button shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      id = R.id.listicleImgProgressBar;
      ProgressBar listicleImgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (listicleImgProgressBar == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups succeeded; the root must be a LinearLayout for
      // the cast to succeed.
      return new ArticleDetailListicleBinding((LinearLayout) rootView, topImageContainer, listicleTopHeader, textCopyrightTv, itemNumberTv, articleTitleTv, itemTextTv, shopButton, listicleImgProgressBar);
    }
    // Example: with every view present except listicleImgProgressBar, id is
    // R.id.listicleImgProgressBar here and its resource name ends in id/listicleImgProgressBar.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
