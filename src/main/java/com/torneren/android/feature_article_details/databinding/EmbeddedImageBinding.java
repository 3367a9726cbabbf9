/*
 * Gives typed access to the embedded_image layout, rooted at a LinearLayout that also serves as
 * the image container field. inflate builds the tree and hands its root to bind, which finds ten
 * required children by id, in order, and builds the binding only if none is missing. The first
 * missing id stops the lookups and is reported by resource name to NullPointerThrower.k, after
 * which bind returns null.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_article_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class EmbeddedImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it is set from the root in the constructor, not looked up, because
   * the id lookup only searches the root's children.
   */
  @NonNull
  public final LinearLayout embeddedImageContainer;

  @NonNull
  public final View embeddedTopDivider;

  @NonNull
  public final FrameLayout embeddedImgFL;

  @NonNull
  public final SimpleDraweeView embeddedImg;

  @NonNull
  public final View embeddedImageOverlayBg;

  @NonNull
  public final ImageButton enlargeButton;

  @NonNull
  public final TextView embeddedImgCopyrightTv;

  @NonNull
  public final TextView embeddedImageCaptionTv;

  @NonNull
  public final Button embeddedImgButton;

  @NonNull
  public final View embeddedBottomDivider;

  /**
   * A separate view from embeddedBottomDivider: it comes from the id
   * embedded_image_divider_bottom, so the layout must define both ids.
   */
  @NonNull
  public final View embeddedImageDividerBottom;

  /**
   * Takes the ten found views plus the root and derives the container field from the root.
   */
  private EmbeddedImageBinding(@NonNull LinearLayout rootView, @NonNull View embeddedTopDivider, @NonNull FrameLayout embeddedImgFL, @NonNull SimpleDraweeView embeddedImg, @NonNull View embeddedImageOverlayBg, @NonNull ImageButton enlargeButton, @NonNull TextView embeddedImgCopyrightTv, @NonNull TextView embeddedImageCaptionTv, @NonNull Button embeddedImgButton, @NonNull View embeddedBottomDivider, @NonNull View embeddedImageDividerBottom) {
    this.rootView = rootView;
    this.embeddedImageContainer = rootView;
    this.embeddedTopDivider = embeddedTopDivider;
    this.embeddedImgFL = embeddedImgFL;
    this.embeddedImg = embeddedImg;
    this.embeddedImageOverlayBg = embeddedImageOverlayBg;
    this.enlargeButton = enlargeButton;
    this.embeddedImgCopyrightTv = embeddedImgCopyrightTv;
    this.embeddedImageCaptionTv = embeddedImageCaptionTv;
    this.embeddedImgButton = embeddedImgButton;
    this.embeddedBottomDivider = embeddedBottomDivider;
    this.embeddedImageDividerBottom = embeddedImageDividerBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbeddedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbeddedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching, if requested, happens next
    // through addView, which needs the parent to be non-null.
    View root = inflater.inflate(R.layout.embedded_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbeddedImageBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so that after the labelled block ends early it names the missing
    // view.
    int id;
    missingId: {
      // Worked case: if the layout lacks embeddedImg, the lookups for embeddedTopDivider and
      // embeddedImgFL succeed, id becomes R.id.embeddedImg, the null check breaks out, and the
      // seven later ids are never tried.
      id = R.id.embeddedTopDivider;
      View embeddedTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (embeddedTopDivider == null) {
        break missingId;
      }

      id = R.id.embeddedImgFL;
      FrameLayout embeddedImgFL = ViewBindings.findChildViewById(rootView, id);
      if (embeddedImgFL == null) {
        break missingId;
      }

      id = R.id.embeddedImg;
      SimpleDraweeView embeddedImg = ViewBindings.findChildViewById(rootView, id);
      if (embeddedImg == null) {
        break missingId;
      }

      id = R.id.embeddedImageOverlayBg;
      View embeddedImageOverlayBg = ViewBindings.findChildViewById(rootView, id);
      if (embeddedImageOverlayBg == null) {
        break missingId;
      }

      // enlargeButton must resolve to an ImageButton, and embeddedImgButton below to a Button; any
      // other view type under these ids fails the typed assignment.
      id = R.id.enlargeButton;
      ImageButton enlargeButton = ViewBindings.findChildViewById(rootView, id);
      if (enlargeButton == null) {
        break missingId;
      }

      id = R.id.embeddedImgCopyrightTv;
      TextView embeddedImgCopyrightTv = ViewBindings.findChildViewById(rootView, id);
      if (embeddedImgCopyrightTv == null) {
        break missingId;
      }

      id = R.id.embeddedImageCaptionTv;
      TextView embeddedImageCaptionTv = ViewBindings.findChildViewById(rootView, id);
      if (embeddedImageCaptionTv == null) {
        break missingId;
      }

      id = R.id.embeddedImgButton;
      Button embeddedImgButton = ViewBindings.findChildViewById(rootView, id);
      if (embeddedImgButton == null) {
        break missingId;
      }

      id = R.id.embeddedBottomDivider;
      View embeddedBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (embeddedBottomDivider == null) {
        break missingId;
      }

      id = R.id.embedded_image_divider_bottom;
      View embeddedImageDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (embeddedImageDividerBottom == null) {
        break missingId;
      }

      // All ten lookups have succeeded here; the root cast requires a LinearLayout.
      return new EmbeddedImageBinding((LinearLayout) rootView, embeddedTopDivider, embeddedImgFL, embeddedImg, embeddedImageOverlayBg, enlargeButton, embeddedImgCopyrightTv, embeddedImageCaptionTv, embeddedImgButton, embeddedBottomDivider, embeddedImageDividerBottom);
    }
    // getResourceName converts the numeric id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
