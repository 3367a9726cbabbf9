/*
 * Wraps one inflated story-unit layout and keeps typed references to its header image, map,
 * branding, share control, title, time, dividers and a nested author binding. The inflate methods
 * create the view and pass it to bind, which can also be used directly on an existing view. bind
 * resolves children one by one in a fixed order. The first child that is missing ends the lookup
 * and is reported by resource name, so no partial binding is ever constructed.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torneren.android.app.R;
import com.torneren.android.app.customview.ShareControl;
import com.torneren.android.app.customview.map.HTVMapView;
import com.torneren.android.app.customview.sizechangedlistener.CustomConstraintLayout;

import net.sydalor.android.dispatch6.NullPointerThrower;

/**
 * View binding for the unit_story layout.
 */
public final class UnitStoryBinding implements ViewBinding {
    /**
     * The root handed to bind, cast to CustomConstraintLayout. getRoot returns it.
     */
    @NonNull
    public final CustomConstraintLayout rootView;

    @NonNull
    public final View articleDivider;

    /**
     * A separate binding object for the included author layout, not a plain view. Its own fields
     * give access to the author views.
     */
    @NonNull
    public final LayoutStoryAuthorBinding authorLayout;

    @NonNull
    public final TextView imageCopyrightTv;

    @NonNull
    public final ShareControl shareButtonContainer;

    @NonNull
    public final SimpleDraweeView storyBrandingImg;

    @NonNull
    public final TextView storyBrandingTv;

    @NonNull
    public final ComposeView storyBreakingNewsBar;

    @NonNull
    public final SimpleDraweeView storyHeaderImage;

    @NonNull
    public final FrameLayout storyHeaderImageContainer;

    @NonNull
    public final ImageView storyHeaderOverlayIcon;

    /**
     * Bound from the resource id story_mapView, whose name differs in form from this field's name.
     */
    @NonNull
    public final HTVMapView storyMapView;

    /**
     * Refers to the same object as rootView, because bind uses the root for both.
     */
    @NonNull
    public final CustomConstraintLayout storyRoot;

    @NonNull
    public final TextView storyTime;

    @NonNull
    public final TextView storyTitleTv;

    @NonNull
    public final View storyUnitTopRuler;

    @Override
    @NonNull
    public CustomConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Stores each argument unchanged. bind must pass the sixteen views in exactly this order,
     * since several neighbouring parameters share a type and a swap would still compile.
     */
    public UnitStoryBinding(CustomConstraintLayout rootView, View articleDivider,
            LayoutStoryAuthorBinding authorLayout, TextView imageCopyrightTv,
            ShareControl shareButtonContainer, SimpleDraweeView storyBrandingImg,
            TextView storyBrandingTv, ComposeView storyBreakingNewsBar,
            SimpleDraweeView storyHeaderImage, FrameLayout storyHeaderImageContainer,
            ImageView storyHeaderOverlayIcon, HTVMapView storyMapView,
            CustomConstraintLayout storyRoot, TextView storyTime, TextView storyTitleTv,
            View storyUnitTopRuler) {
        this.rootView = rootView;
        this.articleDivider = articleDivider;
        this.authorLayout = authorLayout;
        this.imageCopyrightTv = imageCopyrightTv;
        this.shareButtonContainer = shareButtonContainer;
        this.storyBrandingImg = storyBrandingImg;
        this.storyBrandingTv = storyBrandingTv;
        this.storyBreakingNewsBar = storyBreakingNewsBar;
        this.storyHeaderImage = storyHeaderImage;
        this.storyHeaderImageContainer = storyHeaderImageContainer;
        this.storyHeaderOverlayIcon = storyHeaderOverlayIcon;
        this.storyMapView = storyMapView;
        this.storyRoot = storyRoot;
        this.storyTime = storyTime;
        this.storyTitleTv = storyTitleTv;
        this.storyUnitTopRuler = storyUnitTopRuler;
    }

    @NonNull
    public static UnitStoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so that parent only shapes the layout parameters. A true
     * attachToParent with a null parent fails at addView.
     */
    @NonNull
    public static UnitStoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.unit_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnitStoryBinding bind(@NonNull View rootView) {
        // Updated before every lookup. The failure path therefore reports whichever id was tried
        // last, which is the first missing one in lookup order.
        int id;
        missingId: {
            id = R.id.articleDivider;
            View articleDivider = ViewBindings.findChildViewById(rootView, id);
            if (articleDivider == null) {
                break missingId;
            }

            id = R.id.authorLayout;
            // The included author layout is found as a plain View and only then wrapped in its own
            // binding.
            View authorLayout = ViewBindings.findChildViewById(rootView, id);
            if (authorLayout == null) {
                break missingId;
            }
            // The nested bind runs its own required-view checks here, before any of the remaining
            // lookups. A view missing inside the author layout is reported by that binding rather
            // than by this method.
            LayoutStoryAuthorBinding binding_authorLayout = LayoutStoryAuthorBinding.bind(authorLayout);

            id = R.id.imageCopyrightTv;
            TextView imageCopyrightTv = ViewBindings.findChildViewById(rootView, id);
            if (imageCopyrightTv == null) {
                break missingId;
            }

            id = R.id.shareButtonContainer;
            ShareControl shareButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (shareButtonContainer == null) {
                break missingId;
            }

            id = R.id.storyBrandingImg;
            SimpleDraweeView storyBrandingImg = ViewBindings.findChildViewById(rootView, id);
            if (storyBrandingImg == null) {
                break missingId;
            }

            id = R.id.storyBrandingTv;
            TextView storyBrandingTv = ViewBindings.findChildViewById(rootView, id);
            if (storyBrandingTv == null) {
                break missingId;
            }

            id = R.id.storyBreakingNewsBar;
            ComposeView storyBreakingNewsBar = ViewBindings.findChildViewById(rootView, id);
            if (storyBreakingNewsBar == null) {
                break missingId;
            }

            id = R.id.storyHeaderImage;
            SimpleDraweeView storyHeaderImage = ViewBindings.findChildViewById(rootView, id);
            if (storyHeaderImage == null) {
                break missingId;
            }

            id = R.id.storyHeaderImageContainer;
            FrameLayout storyHeaderImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (storyHeaderImageContainer == null) {
                break missingId;
            }

            id = R.id.storyHeaderOverlayIcon;
            ImageView storyHeaderOverlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (storyHeaderOverlayIcon == null) {
                break missingId;
            }

            // The id resource is story_mapView. Renaming the id in the layout requires changing
            // this reference, even though the field keeps its name.
            id = R.id.story_mapView;
            HTVMapView storyMapView = ViewBindings.findChildViewById(rootView, id);
            if (storyMapView == null) {
                break missingId;
            }

            // The root is not searched for, because it is the view passed in. The cast throws
            // ClassCastException if the layout root is not a CustomConstraintLayout.
            CustomConstraintLayout storyRoot = (CustomConstraintLayout) rootView;

            id = R.id.storyTime;
            TextView storyTime = ViewBindings.findChildViewById(rootView, id);
            if (storyTime == null) {
                break missingId;
            }

            id = R.id.storyTitleTv;
            TextView storyTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (storyTitleTv == null) {
                break missingId;
            }

            id = R.id.storyUnitTopRuler;
            View storyUnitTopRuler = ViewBindings.findChildViewById(rootView, id);
            if (storyUnitTopRuler == null) {
                break missingId;
            }

            // The root is cast twice, once for rootView and once through storyRoot, so both fields
            // end up holding the same object.
            return new UnitStoryBinding((CustomConstraintLayout) rootView, articleDivider,
                binding_authorLayout, imageCopyrightTv, shareButtonContainer, storyBrandingImg,
                storyBrandingTv, storyBreakingNewsBar, storyHeaderImage, storyHeaderImageContainer,
                storyHeaderOverlayIcon, storyMapView, storyRoot, storyTime, storyTitleTv,
                storyUnitTopRuler);
        }
        // Builds the failure message from the full resource name of the id recorded just before
        // the break.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
