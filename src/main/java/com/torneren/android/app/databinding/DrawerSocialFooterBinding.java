/*
 * Binds the drawer_social_footer layout, a LinearLayout root with two required TextViews. bind
 * looks up the first icon and then the second, and returns a binding only when both exist.
 * Otherwise the id of the first missing view is reported through NullPointerThrower.k. inflate
 * builds the tree and then runs the same bind.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class DrawerSocialFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView facebookIcon;

  @NonNull
  public final TextView twitterIcon;

  /**
   * Stores both icons as given and checks nothing; bind is what makes sure they exist.
   */
  public DrawerSocialFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView facebookIcon, @NonNull TextView twitterIcon) {
    this.rootView = rootView;
    this.facebookIcon = facebookIcon;
    this.twitterIcon = twitterIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerSocialFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerSocialFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so a non-null parent only lends layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_social_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerSocialFooterBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.facebook_icon;
      TextView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      // This is reached only when the first icon was found, so if both icons are missing, only the
      // first icon's id is named.
      id = R.id.twitter_icon;
      TextView twitterIcon = ViewBindings.findChildViewById(rootView, id);
      if (twitterIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new DrawerSocialFooterBinding((LinearLayout) rootView, facebookIcon, twitterIcon);
    }
    // For a missing second icon, the message ends in ":id/twitter_icon".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
