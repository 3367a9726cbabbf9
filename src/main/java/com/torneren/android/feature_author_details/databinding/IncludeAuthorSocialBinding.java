/*
 * Binds the include_author_social layout, a LinearLayout holding three TextViews: navEmail, navFb
 * and navTwitter. It can be inflated on its own, and ActivityDetailAuthorBinding.bind also calls
 * bind on the view found under its authorSocialLinks id. That included view must therefore be a
 * LinearLayout containing all three ids.
 */
package com.torneren.android.feature_author_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_author_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class IncludeAuthorSocialBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView navEmail;

  @NonNull
  public final TextView navFb;

  @NonNull
  public final TextView navTwitter;

  public IncludeAuthorSocialBinding(@NonNull LinearLayout rootView, @NonNull TextView navEmail,
      @NonNull TextView navFb, @NonNull TextView navTwitter) {
    this.rootView = rootView;
    this.navEmail = navEmail;
    this.navFb = navFb;
    this.navTwitter = navTwitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAuthorSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAuthorSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is done by addView below, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.include_author_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAuthorSocialBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    // Checks run navEmail, then navFb, then navTwitter. None is optional, and id names the first
    // one found missing.
    missingId: {
      id = R.id.navEmail;
      TextView navEmail = ViewBindings.findChildViewById(rootView, id);
      if (navEmail == null) {
        break missingId;
      }

      id = R.id.navFb;
      TextView navFb = ViewBindings.findChildViewById(rootView, id);
      if (navFb == null) {
        break missingId;
      }

      id = R.id.navTwitter;
      TextView navTwitter = ViewBindings.findChildViewById(rootView, id);
      if (navTwitter == null) {
        break missingId;
      }

      // When reached through the parent binding, the included view itself must be a LinearLayout,
      // or this cast throws ClassCastException.
      return new IncludeAuthorSocialBinding((LinearLayout) rootView, navEmail, navFb, navTwitter);
    }
    // Only the break reaches this point, so the message names one of the three child ids, never
    // the include's own id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
