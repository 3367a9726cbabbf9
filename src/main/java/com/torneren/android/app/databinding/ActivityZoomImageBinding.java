/*
 * Binds the activity_zoom_image layout: a FrameLayout root with a LargeDraweeView for the image
 * and an ImageButton under R.id.modal_quit. inflate creates the layout and passes its root to
 * bind. bind looks up the two children in order and builds the binding only if both are found.
 * Otherwise, the failed id's resource name goes into the message passed to NullPointerThrower.k.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import me.relex.largeimage.LargeDraweeView;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivityZoomImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LargeDraweeView imageView;

  @NonNull
  public final ImageButton modalQuit;

  public ActivityZoomImageBinding(@NonNull FrameLayout rootView,
      @NonNull LargeDraweeView imageView, @NonNull ImageButton modalQuit) {
    this.root = rootView;
    this.imageView = imageView;
    this.modalQuit = modalQuit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityZoomImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching it. parent.addView runs only when attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityZoomImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zoom_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoomImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image_view is checked before modal_quit, so if both are absent, only image_view is named.
      id = R.id.image_view;
      LargeDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.modal_quit;
      ImageButton modalQuit = ViewBindings.findChildViewById(rootView, id);
      if (modalQuit == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups pass; any other root type fails
      // here with a ClassCastException.
      return new ActivityZoomImageBinding((FrameLayout) rootView, imageView, modalQuit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
