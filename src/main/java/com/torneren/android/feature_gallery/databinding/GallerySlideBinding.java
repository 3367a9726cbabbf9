package com.torneren.android.feature_gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.customview.HTVArticleHeaderView;
import com.torneren.android.feature_gallery.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class GallerySlideBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final Space galleryBottomMarginSpacer;

  @NonNull
  public final Guideline gallerySlideGuidelineLeft;

  @NonNull
  public final Guideline gallerySlideGuidelineRight;

  @NonNull
  public final HTVArticleHeaderView gallerySlideTopHeader;

  @NonNull
  public final FrameLayout galleryTopHalf;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button slideButton;

  @NonNull
  public final TextView slideCaption;

  @NonNull
  public final TextView slideCopyright;

  @NonNull
  public final TextView slideCount;

  @NonNull
  public final TextView slideTitle;

  public GallerySlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space galleryBottomMarginSpacer, @NonNull Guideline gallerySlideGuidelineLeft,
      @NonNull Guideline gallerySlideGuidelineRight,
      @NonNull HTVArticleHeaderView gallerySlideTopHeader, @NonNull FrameLayout galleryTopHalf,
      @NonNull ProgressBar progressBar, @NonNull Button slideButton,
      @NonNull TextView slideCaption, @NonNull TextView slideCopyright,
      @NonNull TextView slideCount, @NonNull TextView slideTitle) {
    this.rootView = rootView;
    this.galleryBottomMarginSpacer = galleryBottomMarginSpacer;
    this.gallerySlideGuidelineLeft = gallerySlideGuidelineLeft;
    this.gallerySlideGuidelineRight = gallerySlideGuidelineRight;
    this.gallerySlideTopHeader = gallerySlideTopHeader;
    this.galleryTopHalf = galleryTopHalf;
    this.progressBar = progressBar;
    this.slideButton = slideButton;
    this.slideCaption = slideCaption;
    this.slideCopyright = slideCopyright;
    this.slideCount = slideCount;
    this.slideTitle = slideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GallerySlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GallerySlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to make layout params for the slide root; with attachToRoot false,
    // any attachment happens through the addView below.
    View root = inflater.inflate(R.layout.gallery_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GallerySlideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id first, so when a break fires, id names that step's view; a slide missing
      // only its caption reports R.id.slideCaption, because the spacer, both guidelines, header,
      // top half, progress bar and button are checked before it.
      id = R.id.galleryBottomMarginSpacer;
      Space galleryBottomMarginSpacer = ViewBindings.findChildViewById(rootView, id);
      if (galleryBottomMarginSpacer == null) {
        break missingId;
      }

      // Guidelines are Views inside the ConstraintLayout, so they are found like any other child
      // and must be present too.
      id = R.id.gallerySlideGuidelineLeft;
      Guideline gallerySlideGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (gallerySlideGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.gallerySlideGuidelineRight;
      Guideline gallerySlideGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (gallerySlideGuidelineRight == null) {
        break missingId;
      }

      // The resource ID gallerySlide_topHeader maps to the field gallerySlideTopHeader, so a
      // search of the layout must use the ID spelling, not the field name.
      id = R.id.gallerySlide_topHeader;
      HTVArticleHeaderView gallerySlideTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (gallerySlideTopHeader == null) {
        break missingId;
      }

      // The same mapping holds here: the ID gallery_top_half becomes the field galleryTopHalf.
      id = R.id.gallery_top_half;
      FrameLayout galleryTopHalf = ViewBindings.findChildViewById(rootView, id);
      if (galleryTopHalf == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.slideButton;
      Button slideButton = ViewBindings.findChildViewById(rootView, id);
      if (slideButton == null) {
        break missingId;
      }

      id = R.id.slideCaption;
      TextView slideCaption = ViewBindings.findChildViewById(rootView, id);
      if (slideCaption == null) {
        break missingId;
      }

      id = R.id.slideCopyright;
      TextView slideCopyright = ViewBindings.findChildViewById(rootView, id);
      if (slideCopyright == null) {
        break missingId;
      }

      id = R.id.slideCount;
      TextView slideCount = ViewBindings.findChildViewById(rootView, id);
      if (slideCount == null) {
        break missingId;
      }

      id = R.id.slideTitle;
      TextView slideTitle = ViewBindings.findChildViewById(rootView, id);
      if (slideTitle == null) {
        break missingId;
      }

      // All eleven views were found at this point; the slide root must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new GallerySlideBinding((ConstraintLayout) rootView, galleryBottomMarginSpacer,
          gallerySlideGuidelineLeft, gallerySlideGuidelineRight, gallerySlideTopHeader,
          galleryTopHalf, progressBar, slideButton, slideCaption, slideCopyright, slideCount,
          slideTitle);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the ID
    // that failed, and the message goes to k.
    NullPointerThrower.k("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    return null;
  }
}
