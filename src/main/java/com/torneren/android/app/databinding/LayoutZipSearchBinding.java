/*
 * Wraps the layout_zip_search layout, rooted in a CustomFrameLayout, and exposes its Button and
 * EditText. Both inflate overloads inflate without attaching, optionally add the root to the
 * parent, and finish in bind. bind requires both children: the first missing one stops the lookup,
 * and its resource name goes to NullPointerThrower.k.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;
import com.torneren.android.app.customview.sizechangedlistener.CustomFrameLayout;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class LayoutZipSearchBinding implements ViewBinding {
  public final CustomFrameLayout rootView;

  @NonNull
  public final Button locateMeBt;

  @NonNull
  public final EditText zipSearchEdit;

  public LayoutZipSearchBinding(@NonNull CustomFrameLayout rootView, @NonNull Button locateMeBt,
      @NonNull EditText zipSearchEdit) {
    this.rootView = rootView;
    this.locateMeBt = locateMeBt;
    this.zipSearchEdit = zipSearchEdit;
  }

  @Override
  @NonNull
  public CustomFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZipSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZipSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_zip_search, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZipSearchBinding bind(@NonNull View rootView) {
    // id is set before each lookup. If locateMeBt is found but zipSearchEdit is not, id is
    // R.id.zipSearchEdit when the block is left.
    int id;
    missingId: {
      id = R.id.locateMeBt;
      Button locateMeBt = ViewBindings.findChildViewById(rootView, id);
      if (locateMeBt == null) {
        break missingId;
      }

      id = R.id.zipSearchEdit;
      EditText zipSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (zipSearchEdit == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a CustomFrameLayout
      // throws ClassCastException at this point.
      return new LayoutZipSearchBinding((CustomFrameLayout) rootView, locateMeBt, zipSearchEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    // This is reached only if k0.k returns.
    return null;
  }
}
