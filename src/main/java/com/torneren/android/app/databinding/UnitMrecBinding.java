/*
 * Binds the unit_mrec layout: a CustomLinearLayout root with one LinearLayout child, id mrecAd.
 * The inflate overloads inflate the layout and pass the root to bind, which finds that child. The
 * root is kept under two names, rootView and mrecAdContainer.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;
import com.torneren.android.app.customview.sizechangedlistener.CustomLinearLayout;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class UnitMrecBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final LinearLayout mrecAd;

  /**
   * The same object as rootView, set from the root view in bind.
   */
  @NonNull
  public final CustomLinearLayout mrecAdContainer;

  public UnitMrecBinding(@NonNull CustomLinearLayout rootView, @NonNull LinearLayout mrecAd,
      @NonNull CustomLinearLayout mrecAdContainer) {
    this.rootView = rootView;
    this.mrecAd = mrecAd;
    this.mrecAdContainer = mrecAdContainer;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitMrecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitMrecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; with attachToParent true it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.unit_mrec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitMrecBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // mrecAd is the only lookup, so it is the only id this bind can report.
      id = R.id.mrecAd;
      LinearLayout mrecAd = ViewBindings.findChildViewById(rootView, id);
      if (mrecAd == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own entry is taken by
      // casting the root.
      CustomLinearLayout mrecAdContainer = (CustomLinearLayout) rootView;

      // Both the rootView and mrecAdContainer arguments are the same root view.
      return new UnitMrecBinding((CustomLinearLayout) rootView, mrecAd, mrecAdContainer);
    }
    // The id of the missing mrecAd child becomes its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
