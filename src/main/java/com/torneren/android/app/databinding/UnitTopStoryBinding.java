/*
 * Wraps one inflated top-story layout and keeps typed references to about twenty views, including
 * images, texts, a map, a share control, two guidelines and spacing views. Both inflate methods
 * end in bind, which can also wrap a view that is already inflated. bind resolves every required
 * child in a fixed order. Reaching one that is absent stops it, and that view's resource name is
 * reported. The root doubles as topStorySelector.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torneren.android.app.R;
import com.torneren.android.app.customview.ShareControl;
import com.torneren.android.app.customview.map.HTVMapView;
import com.torneren.android.app.customview.sizechangedlistener.CustomConstraintLayout;

import net.sydalor.android.dispatch6.NullPointerThrower;

/**
 * View binding for the unit_top_story layout.
 */
public final class UnitTopStoryBinding implements ViewBinding {
    /**
     * The view given to bind, cast to CustomConstraintLayout. getRoot returns it.
     */
    @NonNull
    public final CustomConstraintLayout rootView;

    @NonNull
    public final TextView topStoryAuthorNameTV;

    @NonNull
    public final SimpleDraweeView topStoryAuthorPicIV;

    @NonNull
    public final View topStoryBottomBg;

    @NonNull
    public final Space topStoryBottomSectionTopSpace;

    @NonNull
    public final SimpleDraweeView topStoryBrandingIV;

    @NonNull
    public final TextView topStoryBrandingTV;

    @NonNull
    public final ComposeView topStoryBreakingNewsBar;

    /**
     * Guidelines are ConstraintLayout helper views. They are found by id like any other child, so
     * each must exist in the layout or binding fails.
     */
    @NonNull
    public final Guideline topStoryGuidelineLeft;

    @NonNull
    public final Guideline topStoryGuidelineRight;

    @NonNull
    public final View topStoryHeroDivider;

    @NonNull
    public final SimpleDraweeView topStoryIV;

    @NonNull
    public final TextView topStoryImgCopyrightTv;

    @NonNull
    public final HTVMapView topStoryMapView;

    @NonNull
    public final ImageView topStoryMediaIconIV;

    /**
     * Holds the same object as rootView, because bind casts the root for this field too.
     */
    @NonNull
    public final CustomConstraintLayout topStorySelector;

    @NonNull
    public final ShareControl topStoryShareContainer;

    @NonNull
    public final TextView topStoryTimeTV;

    /**
     * Typed as Button despite the TV suffix. The view with this id must be a Button or a subclass,
     * or the assignment in bind fails.
     */
    @NonNull
    public final Button topStoryTitleTV;

    @NonNull
    public final View topStoryTopBorderDivider;

    @Override
    @NonNull
    public CustomConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The twenty arguments are stored as given. bind passes them in exactly this order, and many
     * share a type, so a swap would compile but bind the wrong views.
     */
    public UnitTopStoryBinding(CustomConstraintLayout rootView, TextView topStoryAuthorNameTV,
            SimpleDraweeView topStoryAuthorPicIV, View topStoryBottomBg,
            Space topStoryBottomSectionTopSpace, SimpleDraweeView topStoryBrandingIV,
            TextView topStoryBrandingTV, ComposeView topStoryBreakingNewsBar,
            Guideline topStoryGuidelineLeft, Guideline topStoryGuidelineRight,
            View topStoryHeroDivider, SimpleDraweeView topStoryIV, TextView topStoryImgCopyrightTv,
            HTVMapView topStoryMapView, ImageView topStoryMediaIconIV,
            CustomConstraintLayout topStorySelector, ShareControl topStoryShareContainer,
            TextView topStoryTimeTV, Button topStoryTitleTV, View topStoryTopBorderDivider) {
        this.rootView = rootView;
        this.topStoryAuthorNameTV = topStoryAuthorNameTV;
        this.topStoryAuthorPicIV = topStoryAuthorPicIV;
        this.topStoryBottomBg = topStoryBottomBg;
        this.topStoryBottomSectionTopSpace = topStoryBottomSectionTopSpace;
        this.topStoryBrandingIV = topStoryBrandingIV;
        this.topStoryBrandingTV = topStoryBrandingTV;
        this.topStoryBreakingNewsBar = topStoryBreakingNewsBar;
        this.topStoryGuidelineLeft = topStoryGuidelineLeft;
        this.topStoryGuidelineRight = topStoryGuidelineRight;
        this.topStoryHeroDivider = topStoryHeroDivider;
        this.topStoryIV = topStoryIV;
        this.topStoryImgCopyrightTv = topStoryImgCopyrightTv;
        this.topStoryMapView = topStoryMapView;
        this.topStoryMediaIconIV = topStoryMediaIconIV;
        this.topStorySelector = topStorySelector;
        this.topStoryShareContainer = topStoryShareContainer;
        this.topStoryTimeTV = topStoryTimeTV;
        this.topStoryTitleTV = topStoryTitleTV;
        this.topStoryTopBorderDivider = topStoryTopBorderDivider;
    }

    @NonNull
    public static UnitTopStoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnitTopStoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters without adding
        // the view. attachToParent then decides whether addView runs, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.unit_top_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnitTopStoryBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup. After any break it identifies the first required
        // view found missing.
        int id;
        missingId: {
            // Lookups run in a fixed order, so when several views are missing only the earliest in
            // this order is reported.
            id = R.id.topStoryAuthorNameTV;
            TextView topStoryAuthorNameTV = ViewBindings.findChildViewById(rootView, id);
            if (topStoryAuthorNameTV == null) {
                break missingId;
            }

            id = R.id.topStoryAuthorPicIV;
            SimpleDraweeView topStoryAuthorPicIV = ViewBindings.findChildViewById(rootView, id);
            if (topStoryAuthorPicIV == null) {
                break missingId;
            }

            id = R.id.topStoryBottomBg;
            View topStoryBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (topStoryBottomBg == null) {
                break missingId;
            }

            id = R.id.topStoryBottomSectionTopSpace;
            Space topStoryBottomSectionTopSpace = ViewBindings.findChildViewById(rootView, id);
            if (topStoryBottomSectionTopSpace == null) {
                break missingId;
            }

            id = R.id.topStoryBrandingIV;
            SimpleDraweeView topStoryBrandingIV = ViewBindings.findChildViewById(rootView, id);
            if (topStoryBrandingIV == null) {
                break missingId;
            }

            id = R.id.topStoryBrandingTV;
            TextView topStoryBrandingTV = ViewBindings.findChildViewById(rootView, id);
            if (topStoryBrandingTV == null) {
                break missingId;
            }

            id = R.id.topStoryBreakingNewsBar;
            ComposeView topStoryBreakingNewsBar = ViewBindings.findChildViewById(rootView, id);
            if (topStoryBreakingNewsBar == null) {
                break missingId;
            }

            id = R.id.topStoryGuidelineLeft;
            Guideline topStoryGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
            if (topStoryGuidelineLeft == null) {
                break missingId;
            }

            id = R.id.topStoryGuidelineRight;
            Guideline topStoryGuidelineRight = ViewBindings.findChildViewById(rootView, id);
            if (topStoryGuidelineRight == null) {
                break missingId;
            }

            id = R.id.topStoryHeroDivider;
            View topStoryHeroDivider = ViewBindings.findChildViewById(rootView, id);
            if (topStoryHeroDivider == null) {
                break missingId;
            }

            id = R.id.topStoryIV;
            SimpleDraweeView topStoryIV = ViewBindings.findChildViewById(rootView, id);
            if (topStoryIV == null) {
                break missingId;
            }

            id = R.id.topStoryImgCopyrightTv;
            TextView topStoryImgCopyrightTv = ViewBindings.findChildViewById(rootView, id);
            if (topStoryImgCopyrightTv == null) {
                break missingId;
            }

            // The resource id is topStory_mapView, named differently from the field
            // topStoryMapView.
            id = R.id.topStory_mapView;
            HTVMapView topStoryMapView = ViewBindings.findChildViewById(rootView, id);
            if (topStoryMapView == null) {
                break missingId;
            }

            id = R.id.topStoryMediaIconIV;
            ImageView topStoryMediaIconIV = ViewBindings.findChildViewById(rootView, id);
            if (topStoryMediaIconIV == null) {
                break missingId;
            }

            // The root is used directly instead of being searched for. A root that is not a
            // CustomConstraintLayout causes ClassCastException here.
            CustomConstraintLayout topStorySelector = (CustomConstraintLayout) rootView;

            id = R.id.topStoryShareContainer;
            ShareControl topStoryShareContainer = ViewBindings.findChildViewById(rootView, id);
            if (topStoryShareContainer == null) {
                break missingId;
            }

            id = R.id.topStoryTimeTV;
            TextView topStoryTimeTV = ViewBindings.findChildViewById(rootView, id);
            if (topStoryTimeTV == null) {
                break missingId;
            }

            id = R.id.topStoryTitleTV;
            // The inferred type is Button. A plain TextView carrying this id would throw
            // ClassCastException at this assignment.
            Button topStoryTitleTV = ViewBindings.findChildViewById(rootView, id);
            if (topStoryTitleTV == null) {
                break missingId;
            }

            // The id resource uses the snake-case name top_story_top_border_divider, unlike the
            // camel-case field.
            id = R.id.top_story_top_border_divider;
            View topStoryTopBorderDivider = ViewBindings.findChildViewById(rootView, id);
            if (topStoryTopBorderDivider == null) {
                break missingId;
            }

            // The root is passed both as rootView and, through topStorySelector, as the selector
            // field, so both fields point to one view.
            return new UnitTopStoryBinding((CustomConstraintLayout) rootView,
                topStoryAuthorNameTV, topStoryAuthorPicIV, topStoryBottomBg,
                topStoryBottomSectionTopSpace, topStoryBrandingIV, topStoryBrandingTV,
                topStoryBreakingNewsBar, topStoryGuidelineLeft, topStoryGuidelineRight,
                topStoryHeroDivider, topStoryIV, topStoryImgCopyrightTv, topStoryMapView,
                topStoryMediaIconIV, topStorySelector, topStoryShareContainer, topStoryTimeTV,
                topStoryTitleTV, topStoryTopBorderDivider);
        }
        // Turns the recorded id into its package:type/entry resource name for the message about
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
