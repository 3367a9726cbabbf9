/*
 * Binds the appbar_main layout, whose root is an HTVMainAppbar, to typed fields: a logo and title,
 * an alerts group (view, icon button, count text, caret) and a forecast group (button container,
 * icon, temperature text). inflate creates the tree detached, optionally adds it to a parent and
 * passes it to bind. bind resolves the nine children in a fixed order and builds the binding only
 * when every lookup succeeds.
 */
package torneren.android.feature_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.customview.appbar.HTVMainAppbar;

import torneren.android.feature_common.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class AppbarMainBinding implements ViewBinding {
    /**
     * The inflated root itself rather than a child; getRoot returns it typed as HTVMainAppbar.
     */
    @NonNull
    public final HTVMainAppbar rootView;
    @NonNull
    public final ImageView appbarLogoIV;
    @NonNull
    public final TextView appbarTitleTV;
    @NonNull
    public final ImageView mainAppbarAlertsCaret;
    @NonNull
    public final TextView mainAppbarAlertsCountTV;
    /**
     * The layout must place an ImageButton at this id; a mismatch between a view's class in the
     * layout and any declared field type shows up as ClassCastException in bind, not as the
     * missing-view message.
     */
    @NonNull
    public final ImageButton mainAppbarAlertsIconIV;
    @NonNull
    public final ConstraintLayout mainAppbarAlertsView;
    @NonNull
    public final RelativeLayout mainAppbarForecastBt;
    @NonNull
    public final ImageView mainAppbarForecastIcon;
    @NonNull
    public final TextView mainAppbarForecastTempTV;

    /**
     * Takes views that are already resolved and does no lookups or null checks, so bind is the
     * path that ensures every field comes from the layout.
     */
    public AppbarMainBinding(@NonNull HTVMainAppbar rootView2, @NonNull ImageView appbarLogoIV2, @NonNull TextView appbarTitleTV2, @NonNull ImageView mainAppbarAlertsCaret2, @NonNull TextView mainAppbarAlertsCountTV2, @NonNull ImageButton mainAppbarAlertsIconIV2, @NonNull ConstraintLayout mainAppbarAlertsView2, @NonNull RelativeLayout mainAppbarForecastBt2, @NonNull ImageView mainAppbarForecastIcon2, @NonNull TextView mainAppbarForecastTempTV2) {
        this.rootView = rootView2;
        this.appbarLogoIV = appbarLogoIV2;
        this.appbarTitleTV = appbarTitleTV2;
        this.mainAppbarAlertsCaret = mainAppbarAlertsCaret2;
        this.mainAppbarAlertsCountTV = mainAppbarAlertsCountTV2;
        this.mainAppbarAlertsIconIV = mainAppbarAlertsIconIV2;
        this.mainAppbarAlertsView = mainAppbarAlertsView2;
        this.mainAppbarForecastBt = mainAppbarForecastBt2;
        this.mainAppbarForecastIcon = mainAppbarForecastIcon2;
        this.mainAppbarForecastTempTV = mainAppbarForecastTempTV2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HTVMainAppbar getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppbarMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AppbarMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here so that bind gets the appbar root and not the parent; with z
        // true, the view is attached by hand, and viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.appbar_main, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static AppbarMainBinding bind(@NonNull View view) {
        // Lookups run in declaration order and stop at the first null. Because i is updated before
        // each lookup, the message names the view that failed: if the logo and title are found but
        // mainAppbarAlertsCaret is missing, i still holds R.id.mainAppbarAlertsCaret when the
        // chain falls through.
        int i = R.id.appbarLogoIV;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.appbarTitleTV;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.mainAppbarAlertsCaret;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.mainAppbarAlertsCountTV;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.mainAppbarAlertsIconIV;
                        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
                        if (imageButton != null) {
                            i = R.id.mainAppbarAlertsView;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                            if (constraintLayout != null) {
                                i = R.id.mainAppbarForecastBt;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                if (relativeLayout != null) {
                                    i = R.id.mainAppbarForecastIcon;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView3 != null) {
                                        i = R.id.mainAppbarForecastTempTV;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView3 != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null; the passed view is cast to HTVMainAppbar,
                                            // so bind must be given this layout's root.
                                            return new AppbarMainBinding((HTVMainAppbar) view, imageView, textView, imageView2, textView2, imageButton, constraintLayout, relativeLayout, imageView3, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The missing id is turned into its resource name and passed to NullPointerThrower.k;
        // after that call, bind itself returns null.
        NullPointerThrower.k("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
