/*
 * Binds the search bar layout that the search screen includes: a LinearLayout root with the text
 * field, the search button and the reset text. Without an inflate method, it is bound from an
 * existing view, as ActivitySearchBinding does with the include.
 */
package com.torneren.android.feature_search.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_search.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class IncludeSearchbarBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final Button searchExecuteBt;

  @NonNull
  public final TextView searchQueryReset;

  public IncludeSearchbarBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEdit,
      @NonNull Button searchExecuteBt, @NonNull TextView searchQueryReset) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.searchExecuteBt = searchExecuteBt;
    this.searchQueryReset = searchQueryReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchbarBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so a missing reset view is reported as search_query_reset.
    int id;
    missingId: {
      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }
      id = R.id.searchExecuteBt;
      Button searchExecuteBt = ViewBindings.findChildViewById(rootView, id);
      if (searchExecuteBt == null) {
        break missingId;
      }
      // The layout ID search_query_reset maps to the field searchQueryReset.
      id = R.id.search_query_reset;
      TextView searchQueryReset = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryReset == null) {
        break missingId;
      }
      // The root cast requires the top view of the included layout to be a LinearLayout.
      return new IncludeSearchbarBinding((LinearLayout) rootView, searchEdit, searchExecuteBt,
          searchQueryReset);
    }
    // Reports the first missing child by its resource name.
    NullPointerThrower.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
