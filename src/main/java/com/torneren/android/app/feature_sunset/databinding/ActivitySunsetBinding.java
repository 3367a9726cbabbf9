/*
 * Binds the sunset screen layout to typed fields. inflate builds the view tree from
 * activity_sunset, optionally adds it to a parent and passes its root to bind. bind finds the
 * single required button and wraps it together with the root LinearLayout. Callers then use
 * getRoot for the screen content and okSunsetBtn for the button.
 */
package com.torneren.android.app.feature_sunset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.feature_sunset.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivitySunsetBinding implements ViewBinding {
    @NonNull
    public final Button okSunsetBtn;
    public final LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySunsetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySunsetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters from it, and attaching is
        // done as a separate step afterwards; when attachToParent is true, viewGroup must be
        // non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.activity_sunset, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivitySunsetBinding bind(@NonNull View view) {
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.okSunsetBtn);
        if (button != null) {
            return new ActivitySunsetBinding((LinearLayout) view, button);
        }
        NullPointerThrower.k("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.okSunsetBtn)));
        return null;
    }

    public ActivitySunsetBinding(LinearLayout linearLayout, Button button) {
        this.rootView = linearLayout;
        this.okSunsetBtn = button;
    }
}
