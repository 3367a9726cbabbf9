/*
 * Gives typed references to the two child views of one location list row, a text view and a pin
 * image, under a LinearLayout root. inflate builds locations_list_item and passes its root to
 * bind. bind looks up locationTextView and then pinIconImageView by ID and constructs the binding
 * only when both are found.
 */
package com.torneren.android.feature_search_location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_search_location.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class LocationsListItemBinding implements ViewBinding {
    @NonNull
    public final TextView locationTextView;

    @NonNull
    public final ImageView pinIconImageView;

    public final LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LocationsListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public LocationsListItemBinding(LinearLayout rootView, TextView locationTextView, ImageView pinIconImageView) {
        this.rootView = rootView;
        this.locationTextView = locationTextView;
        this.pinIconImageView = pinIconImageView;
    }

    @NonNull
    public static LocationsListItemBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so if the text view is missing its ID is the one
        // reported and the pin lookup never runs.
        int id = R.id.locationTextView;
        TextView locationTextView = (TextView) ViewBindings.findChildViewById(view, id);
        if (locationTextView != null) {
            id = R.id.pinIconImageView;
            ImageView pinIconImageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (pinIconImageView != null) {
                // The row's root view must be a LinearLayout for this cast to succeed.
                return new LocationsListItemBinding((LinearLayout) view, locationTextView, pinIconImageView);
            }
        }
        // Reports the first required child view that could not be found
        NullPointerThrower.k("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static LocationsListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the row root itself; when
        // attachToParent is true, viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.locations_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
