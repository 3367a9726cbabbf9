/*
 * Wraps one inflated severe-banner layout, whose root is a CustomConstraintLayout, and keeps typed
 * references to its image and title views. Both inflate methods end in bind, and bind can also be
 * called on a view that is already inflated. bind looks up each required child in a fixed order.
 * It stops at the first child that is absent and reports that child's resource name instead of
 * building the binding.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torneren.android.app.R;
import com.torneren.android.app.customview.sizechangedlistener.CustomConstraintLayout;

import net.sydalor.android.dispatch6.NullPointerThrower;

/**
 * View binding for the unit_section_severe_banner layout.
 */
public final class UnitSectionSevereBannerBinding implements ViewBinding {

    /** The root view of this layout. */
    @NonNull
    public final CustomConstraintLayout rootView;
    /**
     * Holds the same object as rootView, because bind passes the root for both of these
     * constructor arguments.
     */
    @NonNull
    public final CustomConstraintLayout sectionSevereBannerContainer;
    @NonNull
    public final SimpleDraweeView severeBannerImage;
    @NonNull
    public final TextView severeBannerTitleTV;

    @Override
    @NonNull
    public CustomConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parameters come in a different order from the fields: title, image, root, then
     * container. Any caller must keep to this order.
     */
    public UnitSectionSevereBannerBinding(
            @NonNull TextView severeBannerTitleTV,
            @NonNull SimpleDraweeView severeBannerImage,
            @NonNull CustomConstraintLayout rootView,
            @NonNull CustomConstraintLayout sectionSevereBannerContainer) {
        this.rootView = rootView;
        this.sectionSevereBannerContainer = sectionSevereBannerContainer;
        this.severeBannerImage = severeBannerImage;
        this.severeBannerTitleTV = severeBannerTitleTV;
    }

    @NonNull
    public static UnitSectionSevereBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false, so parent only supplies layout
     * parameters. Attaching is done afterwards with addView, which needs a non-null parent
     * whenever attachToParent is true.
     */
    @NonNull
    public static UnitSectionSevereBannerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.unit_section_severe_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnitSectionSevereBannerBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so that after a break it names the first
        // missing view.
        int id;
        missingId: {
            // The container is not looked up: the root itself is the container. The cast throws
            // ClassCastException if the root is another view type.
            CustomConstraintLayout sectionSevereBannerContainer = ((CustomConstraintLayout) rootView);

            id = R.id.severeBannerImage;
            // The return type is inferred from the variable. A view with this id but a different
            // class fails this assignment with ClassCastException instead of giving null.
            SimpleDraweeView severeBannerImage = ViewBindings.findChildViewById(rootView, id);
            if (severeBannerImage == null) {
                break missingId;
            }

            id = R.id.severeBannerTitleTV;
            TextView severeBannerTitleTV = ViewBindings.findChildViewById(rootView, id);
            if (severeBannerTitleTV == null) {
                break missingId;
            }

            return new UnitSectionSevereBannerBinding(severeBannerTitleTV, severeBannerImage,
                sectionSevereBannerContainer, sectionSevereBannerContainer);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the view instead of giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
