/*
 * Binds the activity_hurricane_image layout: a FrameLayout root holding the screen image, the quit
 * button, and the caption and credit texts. Both inflate overloads end in bind. bind looks up each
 * view by id in a fixed order and hands the four views and the root to the private constructor.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivityHurricaneImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView screenImage;

  @NonNull
  public final ImageButton quitHurricane;

  @NonNull
  public final TextView captionTv;

  @NonNull
  public final TextView creditTv;

  private ActivityHurricaneImageBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView screenImage, @NonNull ImageButton quitHurricane, @NonNull TextView captionTv, @NonNull TextView creditTv) {
    this.rootView = rootView;
    this.screenImage = screenImage;
    this.quitHurricane = quitHurricane;
    this.captionTv = captionTv;
    this.creditTv = creditTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHurricaneImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHurricaneImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToParent false lets the root take the parent's
    // layout params. The root is added only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_hurricane_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHurricaneImageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found;
    // success returns from inside the block.
    missingId: {
      id = R.id.screenImage;
      SimpleDraweeView screenImage = ViewBindings.findChildViewById(rootView, id);
      if (screenImage == null) {
        break missingId;
      }

      id = R.id.quitHurricane;
      ImageButton quitHurricane = ViewBindings.findChildViewById(rootView, id);
      if (quitHurricane == null) {
        break missingId;
      }

      id = R.id.captionTv;
      TextView captionTv = ViewBindings.findChildViewById(rootView, id);
      if (captionTv == null) {
        break missingId;
      }

      id = R.id.creditTv;
      TextView creditTv = ViewBindings.findChildViewById(rootView, id);
      if (creditTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast fails.
      return new ActivityHurricaneImageBinding((FrameLayout) rootView, screenImage, quitHurricane, captionTv, creditTv);
    }
    // Turns the missing id into its resource name, in package:id/name form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
