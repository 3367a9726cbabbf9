/*
 * Binds the embedded_gallery_list_item layout, a ConstraintLayout root holding dividers, a spacer,
 * a button, an image and two text views, to typed fields. inflate creates the tree, attaches it to
 * the parent only when asked, and passes the root to bind. bind checks the seven children in a
 * fixed order and gives up at the first one that is absent, sending a message with its resource
 * name to NullPointerThrower.k. Otherwise it returns a binding with every field set.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torneren.android.feature_article_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class EmbeddedGalleryListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View embeddedGalleryItemBottomDivider;

  @NonNull
  public final Button embeddedGalleryItemBt;

  @NonNull
  public final TextView embeddedGalleryItemCaptionTV;

  @NonNull
  public final SimpleDraweeView embeddedGalleryItemIV;

  @NonNull
  public final TextView embeddedGalleryItemTitleTV;

  @NonNull
  public final View embeddedGalleryItemTopDivider;

  @NonNull
  public final Space embeddedGalleryItemTopSpacer;

  public EmbeddedGalleryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View embeddedGalleryItemBottomDivider, @NonNull Button embeddedGalleryItemBt,
      @NonNull TextView embeddedGalleryItemCaptionTV,
      @NonNull SimpleDraweeView embeddedGalleryItemIV,
      @NonNull TextView embeddedGalleryItemTitleTV,
      @NonNull View embeddedGalleryItemTopDivider, @NonNull Space embeddedGalleryItemTopSpacer) {
    this.rootView = rootView;
    this.embeddedGalleryItemBottomDivider = embeddedGalleryItemBottomDivider;
    this.embeddedGalleryItemBt = embeddedGalleryItemBt;
    this.embeddedGalleryItemCaptionTV = embeddedGalleryItemCaptionTV;
    this.embeddedGalleryItemIV = embeddedGalleryItemIV;
    this.embeddedGalleryItemTitleTV = embeddedGalleryItemTitleTV;
    this.embeddedGalleryItemTopDivider = embeddedGalleryItemTopDivider;
    this.embeddedGalleryItemTopSpacer = embeddedGalleryItemTopSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbeddedGalleryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbeddedGalleryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the item root; the parent
    // still provides layout params when given.
    View root = inflater.inflate(R.layout.embedded_gallery_list_item, parent, false);
    if (attachToParent) {
      // Added here rather than by the inflater, so bind below still receives the item root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbeddedGalleryListItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it names the missing view, for example
    // R.id.embeddedGalleryItem_Bt if the button is absent, and the later lookups are skipped.
    int id;
    missingId: {
      id = R.id.embeddedGalleryItem_BottomDivider;
      // Views are found by ID beneath rootView and typed by the declared variable; this order
      // decides which missing view is reported when several are absent.
      View embeddedGalleryItemBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (embeddedGalleryItemBottomDivider == null) {
        break missingId;
      }

      id = R.id.embeddedGalleryItem_Bt;
      Button embeddedGalleryItemBt = ViewBindings.findChildViewById(rootView, id);
      if (embeddedGalleryItemBt == null) {
        break missingId;
      }

      id = R.id.embeddedGalleryItem_CaptionTV;
      TextView embeddedGalleryItemCaptionTV = ViewBindings.findChildViewById(rootView, id);
      if (embeddedGalleryItemCaptionTV == null) {
        break missingId;
      }

      id = R.id.embeddedGalleryItem_IV;
      SimpleDraweeView embeddedGalleryItemIV = ViewBindings.findChildViewById(rootView, id);
      if (embeddedGalleryItemIV == null) {
        break missingId;
      }

      id = R.id.embeddedGalleryItem_TitleTV;
      TextView embeddedGalleryItemTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (embeddedGalleryItemTitleTV == null) {
        break missingId;
      }

      id = R.id.embeddedGalleryItem_TopDivider;
      View embeddedGalleryItemTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (embeddedGalleryItemTopDivider == null) {
        break missingId;
      }

      id = R.id.embeddedGalleryItem_TopSpacer;
      Space embeddedGalleryItemTopSpacer = ViewBindings.findChildViewById(rootView, id);
      if (embeddedGalleryItemTopSpacer == null) {
        break missingId;
      }

      // Only the root is cast to ConstraintLayout; each child was already typed at lookup.
      return new EmbeddedGalleryListItemBinding((ConstraintLayout) rootView,
          embeddedGalleryItemBottomDivider, embeddedGalleryItemBt, embeddedGalleryItemCaptionTV,
          embeddedGalleryItemIV, embeddedGalleryItemTitleTV, embeddedGalleryItemTopDivider,
          embeddedGalleryItemTopSpacer);
    }
    // Reached only through a break; getResourceName turns id into a package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
