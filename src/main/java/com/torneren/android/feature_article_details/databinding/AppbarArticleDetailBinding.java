/*
 * Binds an app bar whose content is inflated straight into a parent supplied by the caller, rather
 * than as a separate root. inflate adds the appbar_article_detail views to that parent and then
 * binds the parent itself. As a result, rootView is the parent, and the back arrow, share icon and
 * title are found among its children.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_article_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class AppbarArticleDetailBinding implements ViewBinding {
    @NonNull
    public final TextView appbarBackArrow;
    @NonNull
    public final ImageView appbarShareIV;
    @NonNull
    public final TextView appbarTitleTV;
    public final View rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppbarArticleDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A parent is required here because the content is inflated into it and has no root of its
        // own to return; a null parent goes to NullPointerThrower.k with the text parent and
        // nothing is inflated.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.appbar_article_detail, viewGroup);
            return bind(viewGroup);
        }
        NullPointerThrower.k("parent");
        return null;
    }

    @NonNull
    public static AppbarArticleDetailBinding bind(@NonNull View view) {
        // As each lookup succeeds, id moves on to the next view, so the message names the first
        // view not found; for example, a missing share icon yields appbarShareIV and the title
        // lookup is skipped.
        int id = R.id.appbar_back_arrow;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.appbarShareIV;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.appbarTitleTV;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    return new AppbarArticleDetailBinding(view, textView, imageView, textView2);
                }
            }
        }
        NullPointerThrower.k("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public AppbarArticleDetailBinding(View view, TextView textView, ImageView imageView, TextView textView2) {
        this.rootView = view;
        this.appbarBackArrow = textView;
        this.appbarShareIV = imageView;
        this.appbarTitleTV = textView2;
    }
}
