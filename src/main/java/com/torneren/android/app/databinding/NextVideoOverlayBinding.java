/*
 * Binds the next_video_overlay views, a LinearProgressIndicator, a SimpleDraweeView and a
 * TextView, using the caller's parent as the root. inflate adds the layout's views into that
 * parent and then calls bind on the parent. The binding's root is therefore the parent rather than
 * a view created from the layout. bind succeeds only when all three children are found under the
 * given root.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class NextVideoOverlayBinding implements ViewBinding {
  /**
   * Set to the parent given to inflate, or to the view given to bind, with no type check.
   */
  public final View rootView;

  @NonNull
  public final LinearProgressIndicator nextItemProgressBar;

  @NonNull
  public final SimpleDraweeView nextItemThumbnail;

  @NonNull
  public final TextView nextItemTitle;

  public NextVideoOverlayBinding(@NonNull View rootView,
      @NonNull LinearProgressIndicator nextItemProgressBar,
      @NonNull SimpleDraweeView nextItemThumbnail, @NonNull TextView nextItemTitle) {
    this.rootView = rootView;
    this.nextItemProgressBar = nextItemProgressBar;
    this.nextItemThumbnail = nextItemThumbnail;
    this.nextItemTitle = nextItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NextVideoOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is reported through k0.k. The null return is reached only if that
    // call returns.
    if (parent == null) {
      NullPointerThrower.k("parent");
      return null;
    }
    // With a non-null parent, the two-argument inflate attaches the new views to it, and
    // bind(parent) then finds them there.
    inflater.inflate(R.layout.next_video_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static NextVideoOverlayBinding bind(@NonNull View rootView) {
    // id keeps the ID being resolved so the failure path below can name it. For example, if the
    // thumbnail is missing, id stays R.id.nextItemThumbnail.
    int id;
    missingId: {
      id = R.id.nextItemProgressBar;
      LinearProgressIndicator nextItemProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (nextItemProgressBar == null) {
        break missingId;
      }

      id = R.id.nextItemThumbnail;
      SimpleDraweeView nextItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (nextItemThumbnail == null) {
        break missingId;
      }

      id = R.id.nextItemTitle;
      TextView nextItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextItemTitle == null) {
        break missingId;
      }

      return new NextVideoOverlayBinding(rootView, nextItemProgressBar, nextItemThumbnail,
          nextItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
