/*
 * Gives typed references to the views of the search-location screen so callers don't repeat ID
 * lookups and casts. Callers get an instance either from inflate, which builds the
 * activity_search_location layout and hands its root to bind, or by passing an already inflated
 * root to bind directly. bind looks up all seventeen child views by ID in a fixed order and builds
 * the binding only once every one is found. The root itself must be a ConstraintLayout. The object
 * then only holds these references in final fields, so it always refers to the one view tree it
 * was bound to.
 */
package com.torneren.android.feature_search_location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torneren.android.feature_search_location.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivitySearchLocationBinding implements ViewBinding {
    @NonNull
    public final ImageView currentLocationIcon;

    @NonNull
    public final ConstraintLayout currentLocationLayout;

    @NonNull
    public final TextView currentLocationTextView;

    /**
     * Typed as plain View, so bind applies no cast to it and any view class carrying this ID is
     * accepted.
     */
    @NonNull
    public final View loadingFadeBackground;

    @NonNull
    public final RecyclerView locationsRecyclerView;

    @NonNull
    public final TextView locationsTextView;

    @NonNull
    public final TextView noLocationFoundMessageTV;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView recentLocationTextView;

    @NonNull
    public final LinearLayout recentsLocationLayout;

    @NonNull
    public final RecyclerView recentsLocationRecyclerView;

    @NonNull
    public final TextView recentsTextView;

    /**
     * Host Compose content inside this view-based layout; both are looked up like any other child
     * and are equally required.
     */
    @NonNull
    public final ComposeView searchLocationErrorTimeoutView;

    @NonNull
    public final ComposeView searchLocationErrorView;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MaterialButton useMyLocationMessageButton;

    public final ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can
        // use layout-specific methods without a cast.
        return this.rootView;
    }

    @NonNull
    public static ActivitySearchLocationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and false, so the inflated tree stays detached and the caller must add
        // getRoot() to a window or parent itself.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Stores each reference as given without checking it; only bind ensures that every argument is
     * a found, non-null view.
     */
    public ActivitySearchLocationBinding(ConstraintLayout rootView, ImageView currentLocationIcon, ConstraintLayout currentLocationLayout, TextView currentLocationTextView, View loadingFadeBackground, RecyclerView locationsRecyclerView, TextView locationsTextView, TextView noLocationFoundMessageTV, ProgressBar progressBar, TextView recentLocationTextView, LinearLayout recentsLocationLayout, RecyclerView recentsLocationRecyclerView, TextView recentsTextView, ComposeView searchLocationErrorTimeoutView, ComposeView searchLocationErrorView, SearchView searchView, Toolbar toolbar, MaterialButton useMyLocationMessageButton) {
        this.rootView = rootView;
        this.currentLocationIcon = currentLocationIcon;
        this.currentLocationLayout = currentLocationLayout;
        this.currentLocationTextView = currentLocationTextView;
        this.loadingFadeBackground = loadingFadeBackground;
        this.locationsRecyclerView = locationsRecyclerView;
        this.locationsTextView = locationsTextView;
        this.noLocationFoundMessageTV = noLocationFoundMessageTV;
        this.progressBar = progressBar;
        this.recentLocationTextView = recentLocationTextView;
        this.recentsLocationLayout = recentsLocationLayout;
        this.recentsLocationRecyclerView = recentsLocationRecyclerView;
        this.recentsTextView = recentsTextView;
        this.searchLocationErrorTimeoutView = searchLocationErrorTimeoutView;
        this.searchLocationErrorView = searchLocationErrorView;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.useMyLocationMessageButton = useMyLocationMessageButton;
    }

    @NonNull
    public static ActivitySearchLocationBinding bind(@NonNull View view) {
        // The single id variable is reassigned before each lookup, so when a lookup fails it still
        // holds the ID of the view that was missing. Because the checks run in this fixed order,
        // only the first missing view is reported: if both progressBar and toolbar were absent, id
        // would end as R.id.progressBar and the toolbar check would never run.
        int id = R.id.currentLocationIcon;
        // Each result is cast to the type declared in the layout; a view with this ID but of
        // another class would raise ClassCastException here rather than a missing-view report.
        ImageView currentLocationIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (currentLocationIcon != null) {
            id = R.id.currentLocationLayout;
            ConstraintLayout currentLocationLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (currentLocationLayout != null) {
                id = R.id.currentLocationTextView;
                TextView currentLocationTextView = (TextView) ViewBindings.findChildViewById(view, id);
                if (currentLocationTextView != null) {
                    id = R.id.loadingFadeBackground;
                    View loadingFadeBackground = ViewBindings.findChildViewById(view, id);
                    if (loadingFadeBackground != null) {
                        id = R.id.locationsRecyclerView;
                        RecyclerView locationsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (locationsRecyclerView != null) {
                            id = R.id.locationsTextView;
                            TextView locationsTextView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (locationsTextView != null) {
                                id = R.id.noLocationFoundMessageTV;
                                TextView noLocationFoundMessageTV = (TextView) ViewBindings.findChildViewById(view, id);
                                if (noLocationFoundMessageTV != null) {
                                    id = R.id.progressBar;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                    if (progressBar != null) {
                                        id = R.id.recentLocationTextView;
                                        TextView recentLocationTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (recentLocationTextView != null) {
                                            id = R.id.recentsLocationLayout;
                                            LinearLayout recentsLocationLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (recentsLocationLayout != null) {
                                                id = R.id.recentsLocationRecyclerView;
                                                RecyclerView recentsLocationRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                if (recentsLocationRecyclerView != null) {
                                                    id = R.id.recentsTextView;
                                                    TextView recentsTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (recentsTextView != null) {
                                                        id = R.id.searchLocationErrorTimeoutView;
                                                        ComposeView searchLocationErrorTimeoutView = (ComposeView) ViewBindings.findChildViewById(view, id);
                                                        if (searchLocationErrorTimeoutView != null) {
                                                            id = R.id.searchLocationErrorView;
                                                            ComposeView searchLocationErrorView = (ComposeView) ViewBindings.findChildViewById(view, id);
                                                            if (searchLocationErrorView != null) {
                                                                id = R.id.searchView;
                                                                SearchView searchView = (SearchView) ViewBindings.findChildViewById(view, id);
                                                                if (searchView != null) {
                                                                    id = R.id.toolbar;
                                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                                                    if (toolbar != null) {
                                                                        id = R.id.useMyLocationMessageButton;
                                                                        MaterialButton useMyLocationMessageButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                                                                        if (useMyLocationMessageButton != null) {
                                                                            // Reached only when all seventeen lookups succeeded;
                                                                            // the passed view itself becomes the root, so it
                                                                            // must be a ConstraintLayout or the cast fails.
                                                                            return new ActivitySearchLocationBinding((ConstraintLayout) view, currentLocationIcon, currentLocationLayout, currentLocationTextView, loadingFadeBackground, locationsRecyclerView, locationsTextView, noLocationFoundMessageTV, progressBar, recentLocationTextView, recentsLocationLayout, recentsLocationRecyclerView, recentsTextView, searchLocationErrorTimeoutView, searchLocationErrorView, searchView, toolbar, useMyLocationMessageButton);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first required child view that could not be found
        NullPointerThrower.k("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Reached only after one of the nested lookups above came back null.
        return null;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static ActivitySearchLocationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
        // returns the parent rather than the layout's own root, and bind needs that root to cast
        // it and search its children. Passing viewGroup still lets the root's layout attributes be
        // resolved against the parent's layout params.
        View inflate = layoutInflater.inflate(R.layout.activity_search_location, viewGroup, false);
        if (attachToParent) {
            // Attaching is done here by hand, after inflation, so the view returned above remains
            // the layout root.
            viewGroup.addView(inflate);
        }
        // Binding happens after any attaching, so a missing required view is found only once the
        // tree is already in the parent.
        return bind(inflate);
    }
}
