/*
 * Binds one grid box item: a ConstraintLayout root holding a background view, branding and title
 * text, an icon frame and icon image, a Fresco SimpleDraweeView image, a top ruler, and left and
 * right guidelines. inflate loads R.layout.grid_box_item without attaching, optionally adds it to
 * parent, then calls bind. bind resolves the nine children in field order. It either builds the
 * binding with all of them or, at the first absent one, reports that view's resource name through
 * NullPointerThrower.k.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class GridBoxItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final TextView gridBoxBrandingTv;

  @NonNull
  public final FrameLayout gridBoxIconFrameLayout;

  @NonNull
  public final ImageView gridBoxIconIv;

  @NonNull
  public final SimpleDraweeView gridBoxImgIv;

  @NonNull
  public final View gridBoxItemTopRuler;

  @NonNull
  public final TextView gridBoxTitleTv;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  public GridBoxItemBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull TextView gridBoxBrandingTv, @NonNull FrameLayout gridBoxIconFrameLayout,
      @NonNull ImageView gridBoxIconIv, @NonNull SimpleDraweeView gridBoxImgIv,
      @NonNull View gridBoxItemTopRuler, @NonNull TextView gridBoxTitleTv,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight) {
    this.rootView = rootView;
    this.background = background;
    this.gridBoxBrandingTv = gridBoxBrandingTv;
    this.gridBoxIconFrameLayout = gridBoxIconFrameLayout;
    this.gridBoxIconIv = gridBoxIconIv;
    this.gridBoxImgIv = gridBoxImgIv;
    this.gridBoxItemTopRuler = gridBoxItemTopRuler;
    this.gridBoxTitleTv = gridBoxTitleTv;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate hand back the inflated root, which bind searches, instead of parent.
    // parent still shapes the layout params the root receives.
    View root = inflater.inflate(R.layout.grid_box_item, parent, false);
    if (attachToParent) {
      // Executed only when attachToParent is true, so a caller passing true must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridBoxItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // Because lookups stop at the first null, a layout missing both gridBoxIconIv and
    // guidelineRight reports only R.id.gridBoxIconIv. guidelineRight is looked up only after all
    // eight lookups before it succeed.
    missingId: {
      id = R.id.background;
      // The target is typed as plain View, so any view class carrying the id background satisfies
      // this lookup.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.gridBoxBrandingTv;
      TextView gridBoxBrandingTv = ViewBindings.findChildViewById(rootView, id);
      if (gridBoxBrandingTv == null) {
        break missingId;
      }

      id = R.id.gridBoxIconFrameLayout;
      FrameLayout gridBoxIconFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridBoxIconFrameLayout == null) {
        break missingId;
      }

      id = R.id.gridBoxIconIv;
      ImageView gridBoxIconIv = ViewBindings.findChildViewById(rootView, id);
      if (gridBoxIconIv == null) {
        break missingId;
      }

      id = R.id.gridBoxImgIv;
      // The generic lookup returns an unchecked type, so a view of another class with this id
      // fails with ClassCastException at this assignment rather than being reported as missing.
      SimpleDraweeView gridBoxImgIv = ViewBindings.findChildViewById(rootView, id);
      if (gridBoxImgIv == null) {
        break missingId;
      }

      id = R.id.gridBoxItemTopRuler;
      View gridBoxItemTopRuler = ViewBindings.findChildViewById(rootView, id);
      if (gridBoxItemTopRuler == null) {
        break missingId;
      }

      id = R.id.gridBoxTitleTv;
      TextView gridBoxTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gridBoxTitleTv == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the root cast requires a
      // ConstraintLayout.
      return new GridBoxItemBinding((ConstraintLayout) rootView, background, gridBoxBrandingTv,
          gridBoxIconFrameLayout, gridBoxIconIv, gridBoxImgIv, gridBoxItemTopRuler, gridBoxTitleTv,
          guidelineLeft, guidelineRight);
    }
    // The resource name comes from the id left by the failing lookup, giving a readable
    // package:id/name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
