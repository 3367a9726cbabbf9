/*
 * Binds the share_control layout, which is inflated directly into a given parent. The holder
 * therefore keeps only that parent as its root and exposes no child views.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ShareControlBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ShareControlBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is passed to NullPointerThrower.k with its name, and then null is returned.
    // There is no detached variant, so a parent is required.
    if (parent == null) {
      NullPointerThrower.k("parent");
      return null;
    }
    // The two-argument inflate attaches the content to parent and returns parent itself, so the
    // binding wraps parent rather than the inflated content.
    inflater.inflate(R.layout.share_control, parent);
    return bind(parent);
  }

  @NonNull
  public static ShareControlBinding bind(@NonNull View rootView) {
    if (rootView== null) {
      NullPointerThrower.k("rootView");
      return null;
    }

    return new ShareControlBinding(rootView);
  }
}
