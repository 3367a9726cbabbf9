/*
 * Typed access to the appbar_tray layout: a LinearLayout root holding an alerts carousel
 * ViewPager2 and a nowcast RelativeLayout container. inflate builds the tree detached and attaches
 * it to the parent only on request, and bind resolves both children by id before constructing the
 * binding.
 */
package torneren.android.feature_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import torneren.android.feature_common.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class AppbarTrayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ViewPager2 alertsCarouselPager;
    @NonNull
    public final RelativeLayout nowcastContainer;

    public AppbarTrayBinding(@NonNull LinearLayout rootView2, @NonNull ViewPager2 alertsCarouselPager2, @NonNull RelativeLayout nowcastContainer2) {
        this.rootView = rootView2;
        this.alertsCarouselPager = alertsCarouselPager2;
        this.nowcastContainer = nowcastContainer2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppbarTrayBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AppbarTrayBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so the returned view is the tray root; z true needs a
        // non-null viewGroup because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.appbar_tray, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static AppbarTrayBinding bind(@NonNull View view) {
        // The pager is checked first, so when both children are missing, the message names
        // alertsCarouselPager.
        int i = R.id.alertsCarouselPager;
        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
        if (viewPager2 != null) {
            i = R.id.nowcastContainer;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (relativeLayout != null) {
                // The root is cast to LinearLayout, so bind must receive this layout's root view.
                return new AppbarTrayBinding((LinearLayout) view, viewPager2, relativeLayout);
            }
        }
        NullPointerThrower.k("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
