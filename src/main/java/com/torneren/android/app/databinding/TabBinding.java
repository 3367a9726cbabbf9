/*
 * Binds the tab layout: a RelativeLayout root, which also serves as tabsLayout, holding an
 * indicator View and a TextView label. inflate creates the tree and hands it to bind. bind finds
 * the indicator, takes the root itself as tabsLayout, and then finds the label.
 */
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

public final class TabBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View tabIndicator;

  @NonNull
  public final RelativeLayout tabsLayout;

  @NonNull
  public final TextView tabsText;

  public TabBinding(@NonNull RelativeLayout rootView, @NonNull View tabIndicator,
      @NonNull RelativeLayout tabsLayout, @NonNull TextView tabsText) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.tabsLayout = tabsLayout;
    this.tabsText = tabsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so that a missing one can be reported.
    int id;
    missingId: {
      id = R.id.tab_indicator;
      // The indicator is typed as a plain View, so a view of any class with this ID is accepted.
      View tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      // The root is the layout itself, so no lookup is made. id is left unchanged because this
      // step has no failure case.
      RelativeLayout tabsLayout = (RelativeLayout) rootView;

      id = R.id.tabsText;
      TextView tabsText = ViewBindings.findChildViewById(rootView, id);
      if (tabsText == null) {
        break missingId;
      }

      return new TabBinding((RelativeLayout) rootView, tabIndicator, tabsLayout, tabsText);
    }
    // The message gives the resource name of whichever ID was last tried.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
