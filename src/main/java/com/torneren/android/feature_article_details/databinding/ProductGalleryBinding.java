/*
 * Holds typed references to the product_gallery layout: its ConstraintLayout root and the
 * RecyclerView inside it. The inflate overloads create that hierarchy and pass its root to bind,
 * and bind can also be called directly on an existing view. bind looks the RecyclerView up by id,
 * casts the root, and builds the holder only when the lookup succeeds.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_article_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ProductGalleryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView productGalleryRecyclerView;

  public ProductGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView productGalleryRecyclerView) {
    this.rootView = rootView;
    this.productGalleryRecyclerView = productGalleryRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it. Attaching happens just below, so attachToParent set to true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.product_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGalleryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    missingId: {
      id = R.id.productGalleryRecyclerView;
      RecyclerView productGalleryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productGalleryRecyclerView == null) {
        break missingId;
      }

      return new ProductGalleryBinding((ConstraintLayout) rootView, productGalleryRecyclerView);
    }
    // Reached only through the break, so id still holds the RecyclerView id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
