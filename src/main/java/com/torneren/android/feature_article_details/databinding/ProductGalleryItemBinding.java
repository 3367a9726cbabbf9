/*
 * Holds typed references to one product_gallery_item view under a ConstraintLayout root: two price
 * texts, a title, a SimpleDraweeView image, a shop button and a vendor link. The inflate overloads
 * build the hierarchy and pass it to bind. bind finds each of the six children by id in a fixed
 * order and constructs the holder only when all six are present; otherwise it reports the first
 * missing id.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torneren.android.feature_article_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ProductGalleryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView newPriceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView productGalleryItemTitle;

  @NonNull
  public final SimpleDraweeView productImageView;

  @NonNull
  public final Button shopNowButton;

  @NonNull
  public final TextView vendorLink;

  /**
   * Stores the views exactly as given and does no lookup or check, so a caller other than bind
   * must supply the matching children itself.
   */
  public ProductGalleryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newPriceText, @NonNull TextView originalPriceText,
      @NonNull TextView productGalleryItemTitle, @NonNull SimpleDraweeView productImageView,
      @NonNull Button shopNowButton, @NonNull TextView vendorLink) {
    this.rootView = rootView;
    this.newPriceText = newPriceText;
    this.originalPriceText = originalPriceText;
    this.productGalleryItemTitle = productGalleryItemTitle;
    this.productImageView = productImageView;
    this.shopNowButton = shopNowButton;
    this.vendorLink = vendorLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params here, and attaching is done by
    // addView below. attachToParent set to true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.product_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGalleryItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    // Checks run in field order: newPriceText, originalPriceText, productGalleryItemTitle,
    // productImageView, shopNowButton, vendorLink. id is overwritten before each lookup, so the
    // break leaves it naming the first missing view. For example, a layout lacking both
    // shopNowButton and vendorLink reports shopNowButton.
    missingId: {
      id = R.id.newPriceText;
      TextView newPriceText = ViewBindings.findChildViewById(rootView, id);
      if (newPriceText == null) {
        break missingId;
      }

      id = R.id.originalPriceText;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.productGalleryItemTitle;
      TextView productGalleryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (productGalleryItemTitle == null) {
        break missingId;
      }

      id = R.id.productImageView;
      SimpleDraweeView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.shopNowButton;
      Button shopNowButton = ViewBindings.findChildViewById(rootView, id);
      if (shopNowButton == null) {
        break missingId;
      }

      id = R.id.vendorLink;
      TextView vendorLink = ViewBindings.findChildViewById(rootView, id);
      if (vendorLink == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root of another type throws ClassCastException here,
      // and only after all six lookups succeeded.
      return new ProductGalleryItemBinding((ConstraintLayout) rootView, newPriceText,
          originalPriceText, productGalleryItemTitle, productImageView, shopNowButton, vendorLink);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message, which
    // is passed to NullPointerThrower.k before null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
