/*
 * Holds typed references to the views of the activity_cast_expanded_controls layout: the
 * FrameLayout root, its media route button and its toolbar. The inflate overloads build the view
 * tree and hand it to bind, which looks up each required child by id and constructs the binding
 * only when both are present.
 */
package torneren.android.feature_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import torneren.android.feature_common.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivityCastExpandedControlsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final MediaRouteButton mediaRouteBtn;
    @NonNull
    public final Toolbar toolbar;

    public ActivityCastExpandedControlsBinding(@NonNull FrameLayout rootView, @NonNull MediaRouteButton mediaRouteBtn2, @NonNull Toolbar toolbar2) {
        this.rootView = rootView;
        this.mediaRouteBtn = mediaRouteBtn2;
        this.toolbar = toolbar2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityCastExpandedControlsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityCastExpandedControlsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so that bind receives the layout's own root; when z is true,
        // the view is added to viewGroup afterwards, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.activity_cast_expanded_controls, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityCastExpandedControlsBinding bind(@NonNull View view) {
        // i holds the id being looked up, so a failed chain reports the first missing child; for
        // example, a found media route button with an absent toolbar yields toolbar's resource
        // name in the message.
        int i = R.id.mediaRouteBtn;
        MediaRouteButton mediaRouteButton = (MediaRouteButton) ViewBindings.findChildViewById(view, i);
        if (mediaRouteButton != null) {
            i = R.id.toolbar;
            Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(view, i);
            if (toolbar2 != null) {
                // The root is cast to FrameLayout, so bind must receive this layout's root;
                // another root type fails here with ClassCastException.
                return new ActivityCastExpandedControlsBinding((FrameLayout) view, mediaRouteButton, toolbar2);
            }
        }
        NullPointerThrower.k("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
