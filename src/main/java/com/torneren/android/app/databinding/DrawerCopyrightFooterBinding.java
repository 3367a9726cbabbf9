package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class DrawerCopyrightFooterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView drawerCopyright;

  public DrawerCopyrightFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView drawerCopyright) {
    this.rootView = rootView;
    this.drawerCopyright = drawerCopyright;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerCopyrightFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerCopyrightFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so a non-null parent only lends layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_copyright_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerCopyrightFooterBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.drawer_copyright;
      TextView drawerCopyright = ViewBindings.findChildViewById(rootView, id);
      if (drawerCopyright == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast fails.
      return new DrawerCopyrightFooterBinding((RelativeLayout) rootView, drawerCopyright);
    }
    // When the text view is missing, the message ends in ":id/drawer_copyright".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
