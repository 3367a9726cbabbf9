/*
 * Gives typed access to the frag_mobile_adhesion_ad layout: a ConstraintLayout root and one
 * LinearLayout child, adContainer. Both inflate overloads end in bind, which looks the child up by
 * id once and either builds the binding or passes a message naming the missing id to
 * NullPointerThrower.k.
 */
package torneren.android.feature_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import torneren.android.feature_common.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class FragMobileAdhesionAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  public FragMobileAdhesionAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMobileAdhesionAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMobileAdhesionAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_mobile_adhesion_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMobileAdhesionAdBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor, and id then holds the id of the view that
    // was not found.
    missingId: {
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.adContainer);
      if (adContainer == null) {
        id = R.id.adContainer;
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragMobileAdhesionAdBinding((ConstraintLayout) rootView, adContainer);
    }
    // getResourceName gives a name of the form package:id/entry, so the message names the absent
    // view instead of a bare integer.
    NullPointerThrower.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
