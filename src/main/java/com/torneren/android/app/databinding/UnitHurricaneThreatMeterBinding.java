/*
 * Binds the unit_hurricane_threat_meter layout: a CustomConstraintLayout root with three Fresco
 * SimpleDraweeViews, a FrameLayout and two TextViews. Each inflate overload inflates the layout
 * and passes the root to bind. bind looks up six children in a fixed order and stops at the first
 * one missing. The root is kept twice, once as rootView and once as hurricaneThreatRoot.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torneren.android.app.R;
import com.torneren.android.app.customview.sizechangedlistener.CustomConstraintLayout;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class UnitHurricaneThreatMeterBinding implements ViewBinding {
  @NonNull
  public final CustomConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView hurricaneBg;

  @NonNull
  public final FrameLayout hurricaneSponsorLayout;

  @NonNull
  public final TextView hurricaneSponsorTv;

  @NonNull
  public final SimpleDraweeView hurricaneThreatLevelImg;

  @NonNull
  public final SimpleDraweeView hurricaneThreatMeterTitleImg;

  /**
   * The same object as rootView; bind fills both from the root view itself.
   */
  @NonNull
  public final CustomConstraintLayout hurricaneThreatRoot;

  @NonNull
  public final TextView hurricaneThreatTitleTv;

  public UnitHurricaneThreatMeterBinding(@NonNull CustomConstraintLayout rootView,
      @NonNull SimpleDraweeView hurricaneBg, @NonNull FrameLayout hurricaneSponsorLayout,
      @NonNull TextView hurricaneSponsorTv, @NonNull SimpleDraweeView hurricaneThreatLevelImg,
      @NonNull SimpleDraweeView hurricaneThreatMeterTitleImg,
      @NonNull CustomConstraintLayout hurricaneThreatRoot,
      @NonNull TextView hurricaneThreatTitleTv) {
    this.rootView = rootView;
    this.hurricaneBg = hurricaneBg;
    this.hurricaneSponsorLayout = hurricaneSponsorLayout;
    this.hurricaneSponsorTv = hurricaneSponsorTv;
    this.hurricaneThreatLevelImg = hurricaneThreatLevelImg;
    this.hurricaneThreatMeterTitleImg = hurricaneThreatMeterTitleImg;
    this.hurricaneThreatRoot = hurricaneThreatRoot;
    this.hurricaneThreatTitleTv = hurricaneThreatTitleTv;
  }

  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitHurricaneThreatMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitHurricaneThreatMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false only lets the inflater build matching layout params; attaching
    // is done after, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.unit_hurricane_threat_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitHurricaneThreatMeterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in the order below and the first null breaks out, so each call reports only
      // one missing id. For example, if hurricaneBg and hurricaneSponsorLayout are found but
      // hurricaneSponsorTv is not, id ends as R.id.hurricaneSponsorTv and the title views are
      // never searched.
      id = R.id.hurricaneBg;
      // findChildViewById casts to the declared type unchecked, so a view of another type under
      // this id throws ClassCastException on assignment.
      SimpleDraweeView hurricaneBg = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneBg == null) {
        break missingId;
      }

      id = R.id.hurricaneSponsorLayout;
      FrameLayout hurricaneSponsorLayout = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneSponsorLayout == null) {
        break missingId;
      }

      id = R.id.hurricaneSponsorTv;
      TextView hurricaneSponsorTv = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneSponsorTv == null) {
        break missingId;
      }

      id = R.id.hurricaneThreatLevelImg;
      SimpleDraweeView hurricaneThreatLevelImg = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneThreatLevelImg == null) {
        break missingId;
      }

      id = R.id.hurricaneThreatMeterTitleImg;
      SimpleDraweeView hurricaneThreatMeterTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneThreatMeterTitleImg == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById searches only below
      // the root and would not find the root's own id.
      CustomConstraintLayout hurricaneThreatRoot = (CustomConstraintLayout) rootView;

      id = R.id.hurricaneThreatTitleTv;
      TextView hurricaneThreatTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneThreatTitleTv == null) {
        break missingId;
      }

      // The root is passed twice: as rootView and again as hurricaneThreatRoot.
      return new UnitHurricaneThreatMeterBinding((CustomConstraintLayout) rootView, hurricaneBg,
          hurricaneSponsorLayout, hurricaneSponsorTv, hurricaneThreatLevelImg,
          hurricaneThreatMeterTitleImg, hurricaneThreatRoot, hurricaneThreatTitleTv);
    }
    // id is left at the lookup that failed; it is named here for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
