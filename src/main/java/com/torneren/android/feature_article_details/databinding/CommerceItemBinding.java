/*
 * Binds the commerce_item layout, which is inflated as a merge into a caller-supplied parent, so
 * the parent itself serves as the root. inflate requires a parent, adds the layout's children to
 * it and calls bind on the parent. bind finds the image, title and top ruler beneath that root and
 * reports the first one missing by resource name.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torneren.android.feature_article_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class CommerceItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SimpleDraweeView commerceItemImage;

  @NonNull
  public final TextView commerceItemTitleTV;

  @NonNull
  public final View commerceItemTopRuler;

  public CommerceItemBinding(@NonNull View rootView,
      @NonNull SimpleDraweeView commerceItemImage, @NonNull TextView commerceItemTitleTV,
      @NonNull View commerceItemTopRuler) {
    this.rootView = rootView;
    this.commerceItemImage = commerceItemImage;
    this.commerceItemTitleTV = commerceItemTitleTV;
    this.commerceItemTopRuler = commerceItemTopRuler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommerceItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nothing to merge into, so a null parent is reported to
    // NullPointerThrower.k by name.
    if (parent == null) {
      NullPointerThrower.k("parent");
      return null;
    }
    // Merge layout: inflated directly into the parent, which becomes the root
    inflater.inflate(R.layout.commerce_item, parent);
    // bind gets the parent, not an inflated view, because a merge layout has no root of its own.
    return bind(parent);
  }

  @NonNull
  public static CommerceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commerceItem_image;
      SimpleDraweeView commerceItemImage = ViewBindings.findChildViewById(rootView, id);
      if (commerceItemImage == null) {
        break missingId;
      }

      id = R.id.commerceItem_titleTV;
      TextView commerceItemTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (commerceItemTitleTV == null) {
        break missingId;
      }

      id = R.id.commerceItem_topRuler;
      View commerceItemTopRuler = ViewBindings.findChildViewById(rootView, id);
      if (commerceItemTopRuler == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, since any parent type can hold the merged
      // children.
      return new CommerceItemBinding(rootView, commerceItemImage, commerceItemTitleTV,
          commerceItemTopRuler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
