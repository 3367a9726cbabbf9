/*
 * Binds the utility_map_carousel_row layout, a ConstraintLayout row, to one object with a field
 * for each of its eleven children. The children are three TextViews, two Buttons, a
 * SimpleDraweeView image, two plain Views and three Guidelines. inflate builds the view tree
 * unattached, optionally adds it to a parent and then calls bind. bind finds the children by id in
 * a fixed order. It constructs the binding only when none is missing, and otherwise reports the
 * first missing id through NullPointerThrower.k.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class UtilityMapCarouselRowBinding implements ViewBinding {
  /**
   * Set by bind to the view it was given, cast to ConstraintLayout. getRoot returns this field.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView developingLabelTV;

  @NonNull
  public final TextView distanceTV;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final SimpleDraweeView imageIV;

  @NonNull
  public final Button shareIconBt;

  @NonNull
  public final TextView timestampTV;

  @NonNull
  public final Button titleTV;

  @NonNull
  public final View topRuler;

  /**
   * Parameters follow the field order, and bind passes them positionally. Because several share a
   * type, such as the three Guidelines, a swap would still compile but would bind the wrong views.
   */
  public UtilityMapCarouselRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView developingLabelTV, @NonNull TextView distanceTV, @NonNull View divider,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull SimpleDraweeView imageIV,
      @NonNull Button shareIconBt, @NonNull TextView timestampTV, @NonNull Button titleTV,
      @NonNull View topRuler) {
    this.rootView = rootView;
    this.developingLabelTV = developingLabelTV;
    this.distanceTV = distanceTV;
    this.divider = divider;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.imageIV = imageIV;
    this.shareIconBt = shareIconBt;
    this.timestampTV = timestampTV;
    this.titleTV = titleTV;
    this.topRuler = topRuler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UtilityMapCarouselRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes are not turned into layout params. The
    // caller must provide them when adding the row to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UtilityMapCarouselRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated row itself, and not parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.utility_map_carousel_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UtilityMapCarouselRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // The Guidelines are looked up and required like any other child, so a layout that drops one
    // fails binding as well.
    missingId: {
      id = R.id.developingLabelTV;
      TextView developingLabelTV = ViewBindings.findChildViewById(rootView, id);
      if (developingLabelTV == null) {
        break missingId;
      }

      id = R.id.distanceTV;
      TextView distanceTV = ViewBindings.findChildViewById(rootView, id);
      if (distanceTV == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imageIV;
      SimpleDraweeView imageIV = ViewBindings.findChildViewById(rootView, id);
      if (imageIV == null) {
        break missingId;
      }

      id = R.id.shareIconBt;
      Button shareIconBt = ViewBindings.findChildViewById(rootView, id);
      if (shareIconBt == null) {
        break missingId;
      }

      id = R.id.timestampTV;
      TextView timestampTV = ViewBindings.findChildViewById(rootView, id);
      if (timestampTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      Button titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.topRuler;
      View topRuler = ViewBindings.findChildViewById(rootView, id);
      if (topRuler == null) {
        break missingId;
      }

      // Only reached after all eleven lookups succeed. The root cast throws ClassCastException if
      // the row's root is not a ConstraintLayout.
      return new UtilityMapCarouselRowBinding((ConstraintLayout) rootView, developingLabelTV,
          distanceTV, divider, guidelineLeft, guidelineRight, guidelineTop, imageIV, shareIconBt,
          timestampTV, titleTV, topRuler);
    }
    // id still holds the value from the step that broke out, so the message names exactly the
    // child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
