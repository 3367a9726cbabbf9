/*
 * Wraps the article history debug layout in a typed holder. inflate builds the tree from
 * activity_debug_history and passes its root to bind. bind looks up the description text, the
 * recycler and the title text in that order. Only when all three are found does it build the
 * binding around the root ConstraintLayout; otherwise it passes a message naming the first missing
 * ID to NullPointerThrower.k.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_article_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivityDebugHistoryBinding implements ViewBinding {
    @NonNull
    public final TextView articleHistoryDesc;
    @NonNull
    public final RecyclerView articleHistoryRecycler;
    @NonNull
    public final TextView articleHistoryTitle;
    public final ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityDebugHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityDebugHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false but with the parent lets the root take its layout
        // parameters from viewGroup; the optional addView that follows requires a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_debug_history, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityDebugHistoryBinding bind(@NonNull View view) {
        // id is reassigned just before each lookup, so on failure it holds the view that was not
        // found: if the description exists but the recycler does not, the message names
        // articleHistory_recycler and the title is never searched.
        int id = R.id.articleHistory_desc;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.articleHistory_recycler;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.articleHistory_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    return new ActivityDebugHistoryBinding((ConstraintLayout) view, textView, recyclerView, textView2);
                }
            }
        }
        NullPointerThrower.k("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public ActivityDebugHistoryBinding(ConstraintLayout constraintLayout, TextView textView, RecyclerView recyclerView, TextView textView2) {
        this.rootView = constraintLayout;
        this.articleHistoryDesc = textView;
        this.articleHistoryRecycler = recyclerView;
        this.articleHistoryTitle = textView2;
    }
}
