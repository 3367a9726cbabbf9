/*
 * Binds the story_row layout. Its CustomRelativeLayout root is exposed both as rootView and as
 * storyRowRoot, alongside six child views: branding, number and title TextViews, a divider, a
 * Fresco image, and a LinearLayout that groups the text and image. inflate builds the tree
 * detached and passes it to bind. bind casts the root first, then looks up the six children in a
 * fixed order. The first child that is not found stops the binding, and its resource name is
 * reported.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torneren.android.app.R;
import com.torneren.android.app.customview.sizechangedlistener.CustomRelativeLayout;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class StoryRowBinding implements ViewBinding {
  @NonNull
  public final CustomRelativeLayout rootView;

  @NonNull
  public final CustomRelativeLayout storyRowRoot;

  @NonNull
  public final TextView tabItemBrandingTV;

  @NonNull
  public final View tabItemDivider;

  @NonNull
  public final SimpleDraweeView tabItemImageIV;

  @NonNull
  public final TextView tabItemNumberTV;

  @NonNull
  public final TextView tabItemTitleTV;

  @NonNull
  public final LinearLayout textAndImage;

  public StoryRowBinding(@NonNull CustomRelativeLayout rootView,
      @NonNull CustomRelativeLayout storyRowRoot, @NonNull TextView tabItemBrandingTV,
      @NonNull View tabItemDivider, @NonNull SimpleDraweeView tabItemImageIV,
      @NonNull TextView tabItemNumberTV, @NonNull TextView tabItemTitleTV,
      @NonNull LinearLayout textAndImage) {
    this.rootView = rootView;
    this.storyRowRoot = storyRowRoot;
    this.tabItemBrandingTV = tabItemBrandingTV;
    this.tabItemDivider = tabItemDivider;
    this.tabItemImageIV = tabItemImageIV;
    this.tabItemNumberTV = tabItemNumberTV;
    this.tabItemTitleTV = tabItemTitleTV;
    this.textAndImage = textAndImage;
  }

  @Override
  @NonNull
  public CustomRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.story_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryRowBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with a ClassCastException
    // before any missing-view check. storyRowRoot and rootView refer to the same object.
    CustomRelativeLayout storyRowRoot = (CustomRelativeLayout) rootView;

    // id holds the last looked-up view so that a missing one can be reported.
    int id;
    // Suppose branding, divider and image are found but tabItemNumberTV is absent. Then id holds
    // R.id.tabItemNumberTV when the block exits, and the title and text_and_image lookups never
    // run.
    missingId: {
      id = R.id.tabItemBrandingTV;
      TextView tabItemBrandingTV = ViewBindings.findChildViewById(rootView, id);
      if (tabItemBrandingTV == null) {
        break missingId;
      }

      id = R.id.tabItemDivider;
      // The divider is typed as a plain View, so a view of any class with this ID is accepted.
      View tabItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabItemDivider == null) {
        break missingId;
      }

      id = R.id.tabItemImageIV;
      SimpleDraweeView tabItemImageIV = ViewBindings.findChildViewById(rootView, id);
      if (tabItemImageIV == null) {
        break missingId;
      }

      id = R.id.tabItemNumberTV;
      TextView tabItemNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (tabItemNumberTV == null) {
        break missingId;
      }

      id = R.id.tabItemTitleTV;
      TextView tabItemTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (tabItemTitleTV == null) {
        break missingId;
      }

      id = R.id.text_and_image;
      LinearLayout textAndImage = ViewBindings.findChildViewById(rootView, id);
      if (textAndImage == null) {
        break missingId;
      }

      // The holder is built only after all six lookups succeed. This root cast repeats the earlier
      // one.
      return new StoryRowBinding((CustomRelativeLayout) rootView, storyRowRoot,
          tabItemBrandingTV, tabItemDivider, tabItemImageIV, tabItemNumberTV, tabItemTitleTV,
          textAndImage);
    }
    // The ID left in id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
