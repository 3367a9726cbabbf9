/*
 * Binds one recommended-gallery row: an image view, a slide-count label and a title, all under a
 * LinearLayout root. inflate creates the row and passes it to bind, which finds the three children
 * by ID before building the holder. A list adapter can keep this holder and fill the fields rather
 * than searching the row again.
 */
package com.torneren.android.feature_gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torneren.android.feature_gallery.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class GalleryRecommendedItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView recGalleryImage;

  @NonNull
  public final TextView recGallerySlideCount;

  @NonNull
  public final TextView recGalleryTitle;

  public GalleryRecommendedItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView recGalleryImage, @NonNull TextView recGallerySlideCount,
      @NonNull TextView recGalleryTitle) {
    this.rootView = rootView;
    this.recGalleryImage = recGalleryImage;
    this.recGallerySlideCount = recGallerySlideCount;
    this.recGalleryTitle = recGalleryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryRecommendedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryRecommendedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the row while attachToRoot stays false; when
    // attachToParent is true, the row is added by addView below.
    View root = inflater.inflate(R.layout.gallery_recommended_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryRecommendedItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run image, count, title; id always holds the ID being tried, so a break reports
    // the first missing one, e.g. R.id.recGallerySlideCount if only the image is found.
    missingId: {
      id = R.id.recGalleryImage;
      SimpleDraweeView recGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (recGalleryImage == null) {
        break missingId;
      }

      id = R.id.recGallerySlideCount;
      TextView recGallerySlideCount = ViewBindings.findChildViewById(rootView, id);
      if (recGallerySlideCount == null) {
        break missingId;
      }

      id = R.id.recGalleryTitle;
      TextView recGalleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (recGalleryTitle == null) {
        break missingId;
      }

      // The row root must be a LinearLayout, or the cast throws ClassCastException.
      return new GalleryRecommendedItemBinding((LinearLayout) rootView, recGalleryImage,
          recGallerySlideCount, recGalleryTitle);
    }
    // Runs only after a break; the missing view's full resource name is joined to the message
    // passed to k.
    NullPointerThrower.k("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    return null;
  }
}
