/*
 * Binds the commerce block of an article: a title text and two item views held in a
 * ConstraintLayout. inflate builds the tree from article_detail_commerce, optionally adds it to a
 * parent and passes the root to bind. bind requires all three children before creating the
 * binding; otherwise it hands a message naming the missing ID to NullPointerThrower.k.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_article_details.R;
import com.torneren.android.feature_article_details.ui.views.CommerceItemView;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ArticleDetailCommerceBinding implements ViewBinding {
    @NonNull
    public final CommerceItemView commerceContentFirstItem;
    @NonNull
    public final CommerceItemView commerceContentSecondItem;
    @NonNull
    public final TextView commerceContentTitleTV;
    public final ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ArticleDetailCommerceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ArticleDetailCommerceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root its layout parameters without
        // adding it. The separate addView runs only when attachToParent is true, and in that case
        // viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.article_detail_commerce, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ArticleDetailCommerceBinding bind(@NonNull View view) {
        // id always holds the ID currently being looked up, so the failure message names the first
        // absent child. For example, if the first item is found but the second is not, the message
        // reports commerceContent_secondItem and the title is never looked up.
        int id = R.id.commerceContent_firstItem;
        CommerceItemView commerceItemView = (CommerceItemView) ViewBindings.findChildViewById(view, id);
        if (commerceItemView != null) {
            id = R.id.commerceContent_secondItem;
            CommerceItemView commerceItemView2 = (CommerceItemView) ViewBindings.findChildViewById(view, id);
            if (commerceItemView2 != null) {
                id = R.id.commerceContent_titleTV;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // The cast assumes the layout's root is a ConstraintLayout; it runs only after
                    // all three children have been found.
                    return new ArticleDetailCommerceBinding((ConstraintLayout) view, commerceItemView, commerceItemView2, textView);
                }
            }
        }
        NullPointerThrower.k("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public ArticleDetailCommerceBinding(ConstraintLayout constraintLayout, CommerceItemView commerceItemView, CommerceItemView commerceItemView2, TextView textView) {
        this.rootView = constraintLayout;
        this.commerceContentFirstItem = commerceItemView;
        this.commerceContentSecondItem = commerceItemView2;
        this.commerceContentTitleTV = textView;
    }
}
