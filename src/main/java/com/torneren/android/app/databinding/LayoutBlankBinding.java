/*
 * Wraps the blank layout and exposes only its root FrameLayout: inflate loads
 * R.layout.layout_blank, optionally adds it to parent, and bind wraps the root without looking up
 * any children.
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

public final class LayoutBlankBinding implements ViewBinding {
  public final FrameLayout rootView;

  public LayoutBlankBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_blank, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlankBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, and a null root sends "rootView" to NullPointerThrower.k.
    if (rootView == null) {
      NullPointerThrower.k("rootView");
      return null;
    }

    // A non-null root that is not a FrameLayout fails this cast with ClassCastException.
    return new LayoutBlankBinding((FrameLayout) rootView);
  }
}
