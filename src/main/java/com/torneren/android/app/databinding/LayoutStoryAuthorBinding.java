/*
 * Binds the story author layout: a LinearLayout root holding an image selector frame, a Fresco
 * SimpleDraweeView for the author image and a name TextView. inflate loads
 * R.layout.layout_story_author and hands the root to bind. bind resolves the three children in
 * order and builds the binding only when all are present. Otherwise it passes the first missing
 * view's resource name to NullPointerThrower.k.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class LayoutStoryAuthorBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout authorImageSelector;

  @NonNull
  public final SimpleDraweeView storyAuthorImg;

  @NonNull
  public final TextView storyAuthorNameTv;

  public LayoutStoryAuthorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout authorImageSelector, @NonNull SimpleDraweeView storyAuthorImg,
      @NonNull TextView storyAuthorNameTv) {
    this.rootView = rootView;
    this.authorImageSelector = authorImageSelector;
    this.storyAuthorImg = storyAuthorImg;
    this.storyAuthorNameTv = storyAuthorNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoryAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the unattached root gives bind the layout root to search, and attaching is done
    // afterwards only on request, with a non-null parent.
    View root = inflater.inflate(R.layout.layout_story_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoryAuthorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    missingId: {
      // The id is author_image_selector while the field is authorImageSelector, so a missing frame
      // is reported under the underscored name.
      id = R.id.author_image_selector;
      FrameLayout authorImageSelector = ViewBindings.findChildViewById(rootView, id);
      if (authorImageSelector == null) {
        break missingId;
      }

      id = R.id.storyAuthorImg;
      SimpleDraweeView storyAuthorImg = ViewBindings.findChildViewById(rootView, id);
      if (storyAuthorImg == null) {
        break missingId;
      }

      id = R.id.storyAuthorNameTv;
      TextView storyAuthorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (storyAuthorNameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and a root of any other type fails this cast with
      // ClassCastException.
      return new LayoutStoryAuthorBinding((LinearLayout) rootView, authorImageSelector,
          storyAuthorImg, storyAuthorNameTv);
    }
    // id is whichever lookup came back null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
