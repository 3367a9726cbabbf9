/*
 * Wraps one inflated tab-unit layout, whose root is a CustomLinearLayout, and exposes its
 * child-tab container, title and two dividers. The inflate methods produce the root view and pass
 * it to bind. bind checks each required child in order and reports the first one missing by
 * resource name. The root also serves as tabUnitContainer.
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
import com.torneren.android.app.customview.sizechangedlistener.CustomLinearLayout;

import net.sydalor.android.dispatch6.NullPointerThrower;

/**
 * View binding for the unit_tab layout.
 */
public final class UnitTabBinding implements ViewBinding {
    @NonNull
    public final CustomLinearLayout rootView;

    @NonNull
    public final LinearLayout childTabsContainer;

    /**
     * The same object as rootView, assigned from the root in bind without any lookup.
     */
    @NonNull
    public final CustomLinearLayout tabUnitContainer;

    @NonNull
    public final View tabUnitHeadlineDivider;

    @NonNull
    public final TextView tabUnitTitle;

    @NonNull
    public final View tabUnitTopDivider;

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    public UnitTabBinding(CustomLinearLayout rootView, LinearLayout childTabsContainer,
            CustomLinearLayout tabUnitContainer, View tabUnitHeadlineDivider, TextView tabUnitTitle,
            View tabUnitTopDivider) {
        this.rootView = rootView;
        this.childTabsContainer = childTabsContainer;
        this.tabUnitContainer = tabUnitContainer;
        this.tabUnitHeadlineDivider = tabUnitHeadlineDivider;
        this.tabUnitTitle = tabUnitTitle;
        this.tabUnitTopDivider = tabUnitTopDivider;
    }

    @NonNull
    public static UnitTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnitTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false at inflation. Attachment happens only through addView
        // below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.unit_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnitTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup result is typed as LinearLayout. If the view with this id is of an
            // unrelated class, the assignment throws ClassCastException.
            id = R.id.childTabsContainer;
            LinearLayout childTabsContainer = ViewBindings.findChildViewById(rootView, id);
            if (childTabsContainer == null) {
                break missingId;
            }

            // The container is the root itself, so it needs no null check. The cast fails with
            // ClassCastException if the layout root is another type.
            CustomLinearLayout tabUnitContainer = (CustomLinearLayout) rootView;

            id = R.id.tabUnitHeadlineDivider;
            View tabUnitHeadlineDivider = ViewBindings.findChildViewById(rootView, id);
            if (tabUnitHeadlineDivider == null) {
                break missingId;
            }

            id = R.id.tabUnitTitle;
            TextView tabUnitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tabUnitTitle == null) {
                break missingId;
            }

            id = R.id.tabUnitTopDivider;
            View tabUnitTopDivider = ViewBindings.findChildViewById(rootView, id);
            if (tabUnitTopDivider == null) {
                break missingId;
            }

            // Passes the root twice, for rootView and tabUnitContainer, in the constructor's
            // parameter order.
            return new UnitTabBinding((CustomLinearLayout) rootView, childTabsContainer,
                tabUnitContainer, tabUnitHeadlineDivider, tabUnitTitle, tabUnitTopDivider);
        }
        // id still holds the value from the failed lookup, so the message names the first absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
