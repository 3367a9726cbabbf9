/*
 * Wraps the inflated appbar_detail layout, whose root is an HTVContentAppbar, and holds direct
 * references to its back arrow, share image, title text and inner ConstraintLayout. Callers get an
 * instance from inflate, which builds the view tree and then hands it to bind, or from bind alone
 * on a tree that is already inflated. bind looks the four children up by id in a fixed order. It
 * builds the binding only when all four are found; otherwise the message for the first missing id
 * is passed to NullPointerThrower.k.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;
import com.torneren.android.app.customview.appbar.HTVContentAppbar;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class AppbarDetailBinding implements ViewBinding {
  @NonNull
  public final HTVContentAppbar rootView;

  @NonNull
  public final TextView appbarBackArrow;

  @NonNull
  public final ImageView appbarShareIV;

  @NonNull
  public final TextView appbarTitleTV;

  @NonNull
  public final ConstraintLayout relativeLayout;

  /**
   * Stores the views as given and checks nothing; bind is the path that first makes sure each
   * child exists.
   */
  public AppbarDetailBinding(@NonNull HTVContentAppbar rootView, @NonNull TextView appbarBackArrow,
      @NonNull ImageView appbarShareIV, @NonNull TextView appbarTitleTV,
      @NonNull ConstraintLayout relativeLayout) {
    this.rootView = rootView;
    this.appbarBackArrow = appbarBackArrow;
    this.appbarShareIV = appbarShareIV;
    this.appbarTitleTV = appbarTitleTV;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public HTVContentAppbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so a non-null parent only supplies layout
    // params for the root, and attaching happens separately below; attachToParent may be true only
    // with a non-null parent.
    View root = inflater.inflate(R.layout.appbar_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarDetailBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // Because each step sets id before its lookup, the first absent child ends the search and
    // later children are never looked up; for example, a missing title stops before relativeLayout
    // is searched.
    missingId: {
      id = R.id.appbar_back_arrow;
      TextView appbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (appbarBackArrow == null) {
        break missingId;
      }

      id = R.id.appbarShareIV;
      ImageView appbarShareIV = ViewBindings.findChildViewById(rootView, id);
      if (appbarShareIV == null) {
        break missingId;
      }

      id = R.id.appbarTitleTV;
      TextView appbarTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (appbarTitleTV == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The root must be an HTVContentAppbar; any other root type fails this cast rather than
      // reaching the missing-id path.
      return new AppbarDetailBinding((HTVContentAppbar) rootView, appbarBackArrow, appbarShareIV,
          appbarTitleTV, relativeLayout);
    }
    // getResourceName gives the full package:type/entry name, so a missing title yields a message
    // ending in ":id/appbarTitleTV".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
