/*
 * Holds the root CustomConstraintLayout of the unit_webview layout and the single DetailWebview
 * inside it. inflate creates the layout and delegates to bind. bind looks up the webview by id
 * and, when it is absent, passes that id's resource name to NullPointerThrower.k and returns null.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;
import com.torneren.android.app.customview.DetailWebview;
import com.torneren.android.app.customview.sizechangedlistener.CustomConstraintLayout;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class UnitWebviewBinding implements ViewBinding {
  public final CustomConstraintLayout rootView;

  @NonNull
  public final DetailWebview webview;

  public UnitWebviewBinding(@NonNull CustomConstraintLayout rootView,
      @NonNull DetailWebview webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, which may be null, only shapes the root's layout params here. Attaching, if
    // requested, happens in the next step, so the returned view is the layout root.
    View root = inflater.inflate(R.layout.unit_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.webview;
      DetailWebview webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // rootView must be a CustomConstraintLayout, or this cast throws ClassCastException.
      return new UnitWebviewBinding((CustomConstraintLayout) rootView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
