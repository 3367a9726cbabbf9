/*
 * Binds the nowcast_on_demand layout, whose LinearLayout root also serves as the nowcastOnDemand
 * field, along with two TextViews. Inflation always ends in bind. bind first finds the
 * call-to-action text, then reuses the root view itself instead of searching for a child, then
 * finds the title. The first lookup that returns null ends the search, and its ID is reported.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class NowcastOnDemandBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nowcastCta;

  @NonNull
  public final LinearLayout nowcastOnDemand;

  @NonNull
  public final TextView nowcastTitle;

  public NowcastOnDemandBinding(@NonNull LinearLayout rootView, @NonNull TextView nowcastCta,
      @NonNull LinearLayout nowcastOnDemand, @NonNull TextView nowcastTitle) {
    this.rootView = rootView;
    this.nowcastCta = nowcastCta;
    this.nowcastOnDemand = nowcastOnDemand;
    this.nowcastTitle = nowcastTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowcastOnDemandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowcastOnDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only on request, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.nowcast_on_demand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowcastOnDemandBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so that a missing one can be reported.
    int id;
    missingId: {
      id = R.id.nowcast_cta;
      TextView nowcastCta = ViewBindings.findChildViewById(rootView, id);
      if (nowcastCta == null) {
        break missingId;
      }

      // The root is this layout entry itself, so it is cast rather than looked up, and rootView
      // and nowcastOnDemand end up as the same object. id is not updated here because this step
      // has no lookup that could fail.
      LinearLayout nowcastOnDemand = (LinearLayout) rootView;

      id = R.id.nowcast_title;
      TextView nowcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (nowcastTitle == null) {
        break missingId;
      }

      return new NowcastOnDemandBinding((LinearLayout) rootView, nowcastCta, nowcastOnDemand,
          nowcastTitle);
    }
    // The last ID tried is turned into its resource name, so the message names the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
