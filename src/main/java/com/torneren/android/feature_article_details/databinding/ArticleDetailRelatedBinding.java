/*
 * Binds the article_detail_related layout's root and its five required children to typed fields.
 * inflate creates the tree and calls bind, which checks each child in turn. At the first child
 * that is missing, bind passes that child's resource name in a message to NullPointerThrower.k
 * instead of building an instance. The root must be a ConstraintLayout and is stored as both
 * rootView and articleRelatedLayout, so the two fields refer to one object.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torneren.android.feature_article_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ArticleDetailRelatedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView articleRelatedImage;

  @NonNull
  public final View articleRelatedImageOverlayPlayBg;

  @NonNull
  public final ImageView articleRelatedImageOverlayPlayButton;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout articleRelatedLayout;

  @NonNull
  public final TextView articleRelatedTitle;

  @NonNull
  public final View articleRelatedTopRuler;

  public ArticleDetailRelatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView articleRelatedImage,
      @NonNull View articleRelatedImageOverlayPlayBg,
      @NonNull ImageView articleRelatedImageOverlayPlayButton,
      @NonNull ConstraintLayout articleRelatedLayout, @NonNull TextView articleRelatedTitle,
      @NonNull View articleRelatedTopRuler) {
    this.rootView = rootView;
    this.articleRelatedImage = articleRelatedImage;
    this.articleRelatedImageOverlayPlayBg = articleRelatedImageOverlayPlayBg;
    this.articleRelatedImageOverlayPlayButton = articleRelatedImageOverlayPlayButton;
    this.articleRelatedLayout = articleRelatedLayout;
    this.articleRelatedTitle = articleRelatedTitle;
    this.articleRelatedTopRuler = articleRelatedTopRuler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment is done separately so
    // bind always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.article_detail_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailRelatedBinding bind(@NonNull View rootView) {
    // Tracks the ID being checked, so the failure path after the labelled block can name the child
    // that was not found.
    int id;
    missingId: {
      id = R.id.articleRelatedImage;
      SimpleDraweeView articleRelatedImage = ViewBindings.findChildViewById(rootView, id);
      if (articleRelatedImage == null) {
        break missingId;
      }

      id = R.id.articleRelatedImageOverlayPlayBg;
      View articleRelatedImageOverlayPlayBg = ViewBindings.findChildViewById(rootView, id);
      if (articleRelatedImageOverlayPlayBg == null) {
        break missingId;
      }

      id = R.id.articleRelatedImageOverlayPlayButton;
      ImageView articleRelatedImageOverlayPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (articleRelatedImageOverlayPlayButton == null) {
        break missingId;
      }

      // Cast rather than looked up, because this layout's root is the container itself; a root of
      // any other type fails the cast.
      ConstraintLayout articleRelatedLayout = (ConstraintLayout) rootView;

      id = R.id.articleRelatedTitle;
      TextView articleRelatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleRelatedTitle == null) {
        break missingId;
      }

      id = R.id.articleRelatedTopRuler;
      View articleRelatedTopRuler = ViewBindings.findChildViewById(rootView, id);
      if (articleRelatedTopRuler == null) {
        break missingId;
      }

      // articleRelatedLayout is passed for both the rootView and articleRelatedLayout parameters.
      return new ArticleDetailRelatedBinding(articleRelatedLayout, articleRelatedImage,
          articleRelatedImageOverlayPlayBg, articleRelatedImageOverlayPlayButton,
          articleRelatedLayout, articleRelatedTitle, articleRelatedTopRuler);
    }
    // Reached only by a break, when id still holds the first missing child's ID; getResourceName
    // turns it into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
