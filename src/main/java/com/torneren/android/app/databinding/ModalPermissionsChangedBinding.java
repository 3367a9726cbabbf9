/*
 * Connects the modal_permissions_changed layout, which has a LinearLayout root, to its
 * ImageButton, TextView and MaterialButton. inflate creates the tree without attaching it,
 * optionally adds it to the parent, and delegates to bind. bind is also the entry point for a root
 * that is already inflated. It requires all three children and reports the first missing ID
 * through NullPointerThrower.k.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ModalPermissionsChangedBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton modalQuit;

  @NonNull
  public final TextView onboardingLocationDisclaimerTV;

  @NonNull
  public final MaterialButton permissionsChangedModalOkBt;

  public ModalPermissionsChangedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton modalQuit, @NonNull TextView onboardingLocationDisclaimerTV,
      @NonNull MaterialButton permissionsChangedModalOkBt) {
    this.rootView = rootView;
    this.modalQuit = modalQuit;
    this.onboardingLocationDisclaimerTV = onboardingLocationDisclaimerTV;
    this.permissionsChangedModalOkBt = permissionsChangedModalOkBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalPermissionsChangedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalPermissionsChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modal_permissions_changed, parent, false);
    // Adding the root separately means bind always receives the layout's own root, whether or not
    // it is attached. bind relies on this when it casts rootView to LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalPermissionsChangedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run modal_quit, then onboardingLocationDisclaimerTV, then
    // permissionsChangedModal_OkBt. If the first two exist and the button does not, id is left at
    // R.id.permissionsChangedModal_OkBt, and only that name appears in the message.
    missingId: {
      id = R.id.modal_quit;
      ImageButton modalQuit = ViewBindings.findChildViewById(rootView, id);
      if (modalQuit == null) {
        break missingId;
      }

      id = R.id.onboardingLocationDisclaimerTV;
      TextView onboardingLocationDisclaimerTV = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationDisclaimerTV == null) {
        break missingId;
      }

      id = R.id.permissionsChangedModal_OkBt;
      MaterialButton permissionsChangedModalOkBt = ViewBindings.findChildViewById(rootView, id);
      if (permissionsChangedModalOkBt == null) {
        break missingId;
      }

      return new ModalPermissionsChangedBinding((LinearLayout) rootView, modalQuit,
          onboardingLocationDisclaimerTV, permissionsChangedModalOkBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    // This is reached only if k0.k returns, despite the @NonNull on this method.
    return null;
  }
}
