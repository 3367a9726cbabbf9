/*
 * Binds one search result row: a LinearLayout with heading, text and title views. The adapter
 * inflates a row through inflate, which then uses bind to check that all three views exist.
 */
package com.torneren.android.feature_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_search.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class SearchhitRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView hitHeadingTv;

  @NonNull
  public final TextView hitTextTv;

  @NonNull
  public final TextView hitTitleTv;

  /**
   * Holds views that were already looked up; bind performs the checks.
   */
  public SearchhitRowBinding(@NonNull LinearLayout rootView, @NonNull TextView hitHeadingTv,
      @NonNull TextView hitTextTv, @NonNull TextView hitTitleTv) {
    this.rootView = rootView;
    this.hitHeadingTv = hitHeadingTv;
    this.hitTextTv = hitTextTv;
    this.hitTitleTv = hitTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchhitRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the layout parameters, while attachment stays off unless attachToParent
    // asks for it. The adapter passes false because RecyclerView attaches rows itself.
    View root = inflater.inflate(R.layout.searchhit_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchhitRowBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID being tried. For example, a row missing hitTextTv reports R.id.hitTextTv
    // after hitHeadingTv was found.
    missingId: {
      id = R.id.hitHeadingTv;
      TextView hitHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (hitHeadingTv == null) {
        break missingId;
      }
      id = R.id.hitTextTv;
      TextView hitTextTv = ViewBindings.findChildViewById(rootView, id);
      if (hitTextTv == null) {
        break missingId;
      }
      id = R.id.hitTitleTv;
      TextView hitTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (hitTitleTv == null) {
        break missingId;
      }
      // Casting the root to LinearLayout requires the top view of the row layout to be one.
      return new SearchhitRowBinding((LinearLayout) rootView, hitHeadingTv, hitTextTv, hitTitleTv);
    }
    NullPointerThrower.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
