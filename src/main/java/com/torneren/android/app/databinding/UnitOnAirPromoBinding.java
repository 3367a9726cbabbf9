/*
 * Binds the unit_on_air_promo layout: a CustomLinearLayout root with ten required children, namely
 * two LinearLayouts, a FrameLayout, a Fresco SimpleDraweeView, an ImageView, three Buttons, a
 * plain View and a TextView. Both inflate overloads pass the root to bind. bind finds each child
 * in a fixed order and stops at the first one missing, so a changed layout needs every id and view
 * type to still match.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torneren.android.app.R;
import com.torneren.android.app.customview.sizechangedlistener.CustomLinearLayout;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class UnitOnAirPromoBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final LinearLayout onAirPromoBottomContainer;

  @NonNull
  public final FrameLayout onAirPromoImageContainer;

  @NonNull
  public final SimpleDraweeView onAirPromoImageView;

  @NonNull
  public final LinearLayout onAirPromoNetworkContent;

  @NonNull
  public final ImageView onAirPromoNetworkIV;

  @NonNull
  public final Button onAirPromoNetworkNewsBt;

  /**
   * Declared as a plain View, so any view type in the layout fits this id.
   */
  @NonNull
  public final View onAirPromoNetworkSeparator;

  @NonNull
  public final Button onAirPromoNetworkShowsBt;

  /**
   * Typed as Button, so the view under onAirPromoTitleTV must be a Button or a subclass.
   */
  @NonNull
  public final Button onAirPromoTitleTV;

  /**
   * Its id is simply textView.
   */
  @NonNull
  public final TextView textView;

  public UnitOnAirPromoBinding(@NonNull CustomLinearLayout rootView,
      @NonNull LinearLayout onAirPromoBottomContainer,
      @NonNull FrameLayout onAirPromoImageContainer,
      @NonNull SimpleDraweeView onAirPromoImageView,
      @NonNull LinearLayout onAirPromoNetworkContent, @NonNull ImageView onAirPromoNetworkIV,
      @NonNull Button onAirPromoNetworkNewsBt,
      @NonNull View onAirPromoNetworkSeparator, @NonNull Button onAirPromoNetworkShowsBt,
      @NonNull Button onAirPromoTitleTV, @NonNull TextView textView) {
    this.rootView = rootView;
    this.onAirPromoBottomContainer = onAirPromoBottomContainer;
    this.onAirPromoImageContainer = onAirPromoImageContainer;
    this.onAirPromoImageView = onAirPromoImageView;
    this.onAirPromoNetworkContent = onAirPromoNetworkContent;
    this.onAirPromoNetworkIV = onAirPromoNetworkIV;
    this.onAirPromoNetworkNewsBt = onAirPromoNetworkNewsBt;
    this.onAirPromoNetworkSeparator = onAirPromoNetworkSeparator;
    this.onAirPromoNetworkShowsBt = onAirPromoNetworkShowsBt;
    this.onAirPromoTitleTV = onAirPromoTitleTV;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitOnAirPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent, so it gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitOnAirPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is done below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.unit_on_air_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitOnAirPromoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Ten lookups run in this order, and the first null breaks out with its id. For example, if
      // the views up to onAirPromoNetworkIV are found but onAirPromoNetworkNewsBt is not, id holds
      // R.id.onAirPromoNetworkNewsBt, and the last four ids are never searched.
      id = R.id.onAirPromoBottomContainer;
      // findChildViewById casts without a check, so a view of a type other than the declared one
      // throws ClassCastException here, not at the break.
      LinearLayout onAirPromoBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (onAirPromoBottomContainer == null) {
        break missingId;
      }

      id = R.id.onAirPromoImageContainer;
      FrameLayout onAirPromoImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (onAirPromoImageContainer == null) {
        break missingId;
      }

      id = R.id.onAirPromoImageView;
      SimpleDraweeView onAirPromoImageView = ViewBindings.findChildViewById(rootView, id);
      if (onAirPromoImageView == null) {
        break missingId;
      }

      id = R.id.onAirPromoNetworkContent;
      LinearLayout onAirPromoNetworkContent = ViewBindings.findChildViewById(rootView, id);
      if (onAirPromoNetworkContent == null) {
        break missingId;
      }

      id = R.id.onAirPromoNetworkIV;
      ImageView onAirPromoNetworkIV = ViewBindings.findChildViewById(rootView, id);
      if (onAirPromoNetworkIV == null) {
        break missingId;
      }

      id = R.id.onAirPromoNetworkNewsBt;
      Button onAirPromoNetworkNewsBt = ViewBindings.findChildViewById(rootView, id);
      if (onAirPromoNetworkNewsBt == null) {
        break missingId;
      }

      id = R.id.onAirPromoNetworkSeparator;
      // Any view type passes this lookup, since the variable is a plain View.
      View onAirPromoNetworkSeparator = ViewBindings.findChildViewById(rootView, id);
      if (onAirPromoNetworkSeparator == null) {
        break missingId;
      }

      id = R.id.onAirPromoNetworkShowsBt;
      Button onAirPromoNetworkShowsBt = ViewBindings.findChildViewById(rootView, id);
      if (onAirPromoNetworkShowsBt == null) {
        break missingId;
      }

      id = R.id.onAirPromoTitleTV;
      // A view under this id that is not a Button throws ClassCastException on assignment.
      Button onAirPromoTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (onAirPromoTitleTV == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to CustomLinearLayout; the other arguments follow the constructor's
      // order.
      return new UnitOnAirPromoBinding((CustomLinearLayout) rootView, onAirPromoBottomContainer,
          onAirPromoImageContainer, onAirPromoImageView, onAirPromoNetworkContent,
          onAirPromoNetworkIV, onAirPromoNetworkNewsBt, onAirPromoNetworkSeparator,
          onAirPromoNetworkShowsBt, onAirPromoTitleTV, textView);
    }
    // id is left at the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
