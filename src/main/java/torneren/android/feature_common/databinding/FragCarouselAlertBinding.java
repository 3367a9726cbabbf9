/*
 * Gives typed access to the frag_carousel_alert layout for one alert slide: a ConstraintLayout
 * root with left and right caret buttons, a play/pause button, a count text, a title text and a
 * description Button. inflate creates the tree detached and hands it to bind. bind casts the root
 * and resolves six children by id, and it constructs the binding only when all of them are found.
 */
package torneren.android.feature_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import torneren.android.feature_common.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class FragCarouselAlertBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Holds the same object as rootView: bind passes the root ConstraintLayout for both, so no
     * separate child is looked up for this field.
     */
    @NonNull
    public final ConstraintLayout relativeLayout3;
    @NonNull
    public final ImageButton slideCaretLeftBt;
    @NonNull
    public final ImageButton slideCaretRightBt;
    @NonNull
    public final TextView slideCountTV;
    /**
     * Declared as Button although it carries description text; the layout must place a Button or a
     * subclass at this id, or the cast in bind fails.
     */
    @NonNull
    public final Button slideDescriptionTV;
    @NonNull
    public final ImageButton slidePlayPauseBt;
    @NonNull
    public final TextView slideTitleTV;

    public FragCarouselAlertBinding(@NonNull ConstraintLayout rootView2, @NonNull ConstraintLayout relativeLayout32, @NonNull ImageButton slideCaretLeftBt2, @NonNull ImageButton slideCaretRightBt2, @NonNull TextView slideCountTV2, @NonNull Button slideDescriptionTV2, @NonNull ImageButton slidePlayPauseBt2, @NonNull TextView slideTitleTV2) {
        this.rootView = rootView2;
        this.relativeLayout3 = relativeLayout32;
        this.slideCaretLeftBt = slideCaretLeftBt2;
        this.slideCaretRightBt = slideCaretRightBt2;
        this.slideCountTV = slideCountTV2;
        this.slideDescriptionTV = slideDescriptionTV2;
        this.slidePlayPauseBt = slidePlayPauseBt2;
        this.slideTitleTV = slideTitleTV2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragCarouselAlertBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragCarouselAlertBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so that bind receives the slide root; with z true, the root is
        // added to viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.frag_carousel_alert, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragCarouselAlertBinding bind(@NonNull View view) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when all children exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Children are checked in this order, with i updated before each lookup; if both carets
        // are found but slideCountTV is missing, i ends as R.id.slideCountTV, and that name goes
        // into the message.
        int i = R.id.slideCaretLeftBt;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            i = R.id.slideCaretRightBt;
            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, i);
            if (imageButton2 != null) {
                i = R.id.slideCountTV;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.slideDescriptionTV;
                    Button button = (Button) ViewBindings.findChildViewById(view, i);
                    if (button != null) {
                        i = R.id.slidePlayPauseBt;
                        ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(view, i);
                        if (imageButton3 != null) {
                            i = R.id.slideTitleTV;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                return new FragCarouselAlertBinding(constraintLayout, constraintLayout, imageButton, imageButton2, textView, button, imageButton3, textView2);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the resource name of i is passed to
        // NullPointerThrower.k, and bind then returns null.
        NullPointerThrower.k("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
