/*
 * Binds the drawer_group_list_item layout, a ConstraintLayout root holding collapse and expand
 * images, an icon container, a group icon text and a title Button. bind looks up five children by
 * id in a fixed order, stops at the first one that is absent, and builds the binding only when all
 * five are present. groupContainer is never looked up: it is the root itself, so the binding
 * exposes the same ConstraintLayout under two fields.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class DrawerGroupListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView drawerGroupCollapseImg;

  @NonNull
  public final ImageView drawerGroupExpandImg;

  @NonNull
  public final TextView drawerGroupIcon;

  @NonNull
  public final Button drawerItemTitleBt;

  @NonNull
  public final FrameLayout expandIconsContainer;

  /**
   * When built through bind, this is the same object as rootView, because bind passes the root for
   * both.
   */
  @NonNull
  public final ConstraintLayout groupContainer;

  /**
   * Stores the views as given and checks nothing, so direct callers must pass matching views from
   * one tree.
   */
  public DrawerGroupListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView drawerGroupCollapseImg, @NonNull ImageView drawerGroupExpandImg,
      @NonNull TextView drawerGroupIcon, @NonNull Button drawerItemTitleBt,
      @NonNull FrameLayout expandIconsContainer, @NonNull ConstraintLayout groupContainer) {
    this.rootView = rootView;
    this.drawerGroupCollapseImg = drawerGroupCollapseImg;
    this.drawerGroupExpandImg = drawerGroupExpandImg;
    this.drawerGroupIcon = drawerGroupIcon;
    this.drawerItemTitleBt = drawerItemTitleBt;
    this.expandIconsContainer = expandIconsContainer;
    this.groupContainer = groupContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so a non-null parent only lends layout params;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.drawer_group_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerGroupListItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // The order decides which id is reported. If both images are absent, the collapse image's id
    // is named and the remaining four lookups are skipped.
    missingId: {
      id = R.id.drawerGroupCollapseImg;
      ImageView drawerGroupCollapseImg = ViewBindings.findChildViewById(rootView, id);
      if (drawerGroupCollapseImg == null) {
        break missingId;
      }

      id = R.id.drawerGroupExpandImg;
      ImageView drawerGroupExpandImg = ViewBindings.findChildViewById(rootView, id);
      if (drawerGroupExpandImg == null) {
        break missingId;
      }

      id = R.id.drawerGroupIcon;
      TextView drawerGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawerGroupIcon == null) {
        break missingId;
      }

      id = R.id.drawerItemTitleBt;
      Button drawerItemTitleBt = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemTitleBt == null) {
        break missingId;
      }

      id = R.id.expandIconsContainer;
      FrameLayout expandIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandIconsContainer == null) {
        break missingId;
      }

      // The group container is the root view itself, reused rather than searched for, because the
      // child lookup only covers descendants of the root.
      ConstraintLayout groupContainer = (ConstraintLayout) rootView;

      return new DrawerGroupListItemBinding((ConstraintLayout) rootView, drawerGroupCollapseImg,
          drawerGroupExpandImg, drawerGroupIcon, drawerItemTitleBt, expandIconsContainer,
          groupContainer);
    }
    // For example, a missing expandIconsContainer gives a message ending in
    // ":id/expandIconsContainer".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
