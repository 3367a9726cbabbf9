/*
 * Wraps the full-screen video layout, whose root FrameLayout is the only view this binding
 * exposes, and no children are looked up by id. inflate loads R.layout.full_screen_video_activity
 * and hands its root to bind.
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

public final class FullScreenVideoActivityBinding implements ViewBinding {
  public final FrameLayout rootView;

  public FullScreenVideoActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, and attaching, when requested, is done
    // explicitly afterwards with a non-null parent.
    View root = inflater.inflate(R.layout.full_screen_video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenVideoActivityBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case bind checks, and it passes the name
    // "rootView" to NullPointerThrower.k.
    if (rootView == null) {
      NullPointerThrower.k("rootView");
      return null;
    }

    return new FullScreenVideoActivityBinding((FrameLayout) rootView);
  }
}
