/*
 * Binds the push-revoked modal layout to typed fields. inflate builds the view tree from
 * R.layout.modal_push_revoked and hands its root to bind. bind looks up the close button, the text
 * and the two buttons by id, and builds the binding from them. A binding is made only when all
 * four views are found; otherwise control reaches the missing-view branch, carrying the id of the
 * first lookup that failed.
 */
package com.torneren.android.app.feature_severe_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ModalPushRevokedBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton modalQuit;

  @NonNull
  public final TextView pushRevokedModalContent1;

  @NonNull
  public final Button pushRevokedModalNoBt;

  @NonNull
  public final MaterialButton pushRevokedModalOkBt;

  public ModalPushRevokedBinding(@NonNull LinearLayout rootView, @NonNull ImageButton modalQuit, @NonNull TextView pushRevokedModalContent1, @NonNull Button pushRevokedModalNoBt, @NonNull MaterialButton pushRevokedModalOkBt) {
    this.rootView = rootView;
    this.modalQuit = modalQuit;
    this.pushRevokedModalContent1 = pushRevokedModalContent1;
    this.pushRevokedModalNoBt = pushRevokedModalNoBt;
    this.pushRevokedModalOkBt = pushRevokedModalOkBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalPushRevokedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalPushRevokedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so inflate returns the layout's own root rather than
    // parent; parent still supplies layout params, and attaching happens afterwards through
    // addView only when asked.
    View root = inflater.inflate(R.layout.modal_push_revoked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalPushRevokedBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // view that was not found.
    int id;
    missingId: {
      // Each id is assigned just before its lookup, so the order of the four lookups decides which
      // view is named when several are absent.
      id = R.id.modalQuit;
      ImageButton modalQuit = ViewBindings.findChildViewById(rootView, id);
      if (modalQuit == null) {
        break missingId;
      }
      id = R.id.pushRevokedModalContent1;
      TextView pushRevokedModalContent1 = ViewBindings.findChildViewById(rootView, id);
      if (pushRevokedModalContent1 == null) {
        break missingId;
      }
      id = R.id.pushRevokedModal_NoBt;
      Button pushRevokedModalNoBt = ViewBindings.findChildViewById(rootView, id);
      if (pushRevokedModalNoBt == null) {
        break missingId;
      }
      id = R.id.pushRevokedModal_OkBt;
      MaterialButton pushRevokedModalOkBt = ViewBindings.findChildViewById(rootView, id);
      if (pushRevokedModalOkBt == null) {
        break missingId;
      }
      // The layout's root must be a LinearLayout; for any other root type this cast fails.
      return new ModalPushRevokedBinding((LinearLayout) rootView, modalQuit, pushRevokedModalContent1, pushRevokedModalNoBt, pushRevokedModalOkBt);
    }
    // The message ends with the full resource name of the id left by the failed lookup.
    NullPointerThrower.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
