/*
 * Binds the search screen layout. Its RelativeLayout root holds an ad container, two error
 * containers, a loading spinner, the no-results text, the results list and an included search bar.
 * bind finds each required view by ID and stops at the first one that is absent. It binds the
 * included bar through IncludeSearchbarBinding, so the bar's inner views are reachable from
 * searchBarContainer.
 */
package com.torneren.android.feature_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_search.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivitySearchBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adFragContainer;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final FrameLayout errorTimeoutContainer;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final TextView noResults;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a single view, because the bar comes from an included layout.
   */
  @NonNull
  public final IncludeSearchbarBinding searchBarContainer;

  /**
   * Takes views that were already found; bind is where their presence is checked.
   */
  public ActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adFragContainer, @NonNull FrameLayout errorContainer,
      @NonNull FrameLayout errorTimeoutContainer, @NonNull ProgressBar loadingSpinner,
      @NonNull TextView noResults, @NonNull RecyclerView recyclerView,
      @NonNull IncludeSearchbarBinding searchBarContainer) {
    this.rootView = rootView;
    this.adFragContainer = adFragContainer;
    this.errorContainer = errorContainer;
    this.errorTimeoutContainer = errorTimeoutContainer;
    this.loadingSpinner = loadingSpinner;
    this.noResults = noResults;
    this.recyclerView = recyclerView;
    this.searchBarContainer = searchBarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_ attributes are not resolved against any
    // container and nothing is attached.
    return bind(inflater.inflate(R.layout.activity_search, null, false));
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still naming the missing view. For example, a layout
    // without the spinner reports R.id.loadingSpinner.
    missingId: {
      id = R.id.adFragContainer;
      LinearLayout adFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (adFragContainer == null) {
        break missingId;
      }
      id = R.id.errorContainer;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      id = R.id.errorTimeoutContainer;
      FrameLayout errorTimeoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorTimeoutContainer == null) {
        break missingId;
      }
      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }
      id = R.id.noResults;
      TextView noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.searchBarContainer;
      // Looked up as a plain View because its type comes from the included layout.
      // IncludeSearchbarBinding.bind then checks the bar's own children.
      View searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }
      // The root is cast to RelativeLayout. A bar missing one of its children is reported by
      // IncludeSearchbarBinding.bind, not by the message of this method.
      return new ActivitySearchBinding((RelativeLayout) rootView, adFragContainer, errorContainer,
          errorTimeoutContainer, loadingSpinner, noResults, recyclerView,
          IncludeSearchbarBinding.bind(searchBarContainer));
    }
    // Names the missing view by its full resource name.
    NullPointerThrower.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
