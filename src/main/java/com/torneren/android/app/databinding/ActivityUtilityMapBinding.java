/*
 * Binds the activity_utility_map layout, whose only exposed view is its FrameLayout root; root and
 * utilityMapRoot hold that same object. inflate creates the layout and passes the root to bind,
 * which does no child lookups, only a null check and a cast.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivityUtilityMapBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout utilityMapRoot;

  public ActivityUtilityMapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout utilityMapRoot) {
    this.root = rootView;
    this.utilityMapRoot = utilityMapRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUtilityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUtilityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_utility_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUtilityMapBinding bind(@NonNull View rootView) {
    // A null rootView is reported by name to NullPointerThrower.k before any cast is attempted.
    if (rootView == null) {
      NullPointerThrower.k("rootView");
      return null;
    }

    // utilityMapRoot is the root itself, so nothing is looked up. A root of any other type ends
    // with a ClassCastException.
    FrameLayout utilityMapRoot = (FrameLayout) rootView;

    return new ActivityUtilityMapBinding((FrameLayout) rootView, utilityMapRoot);
  }
}
