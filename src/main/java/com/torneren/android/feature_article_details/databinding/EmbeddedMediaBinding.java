/*
 * Gives typed access to the embedded_media layout: a LinearLayout root with three required
 * children found by id. bind checks them in field order and returns a binding once all are found.
 * Otherwise it passes the first missing id's resource name to NullPointerThrower.k and returns
 * null.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_article_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class EmbeddedMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView embeddedMediaImg;

  /**
   * A plain ImageView, while embeddedMediaImg must be a SimpleDraweeView.
   */
  @NonNull
  public final ImageView embeddedMediaOverlayImg;

  @NonNull
  public final TextView embeddedMediaTextTv;

  private EmbeddedMediaBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView embeddedMediaImg, @NonNull ImageView embeddedMediaOverlayImg, @NonNull TextView embeddedMediaTextTv) {
    this.rootView = rootView;
    this.embeddedMediaImg = embeddedMediaImg;
    this.embeddedMediaOverlayImg = embeddedMediaOverlayImg;
    this.embeddedMediaTextTv = embeddedMediaTextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbeddedMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbeddedMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; addView below attaches only when asked, and then the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.embedded_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbeddedMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.embeddedMediaImg;
      SimpleDraweeView embeddedMediaImg = ViewBindings.findChildViewById(rootView, id);
      if (embeddedMediaImg == null) {
        break missingId;
      }

      id = R.id.embeddedMediaOverlayImg;
      ImageView embeddedMediaOverlayImg = ViewBindings.findChildViewById(rootView, id);
      if (embeddedMediaOverlayImg == null) {
        break missingId;
      }

      id = R.id.embeddedMediaTextTv;
      TextView embeddedMediaTextTv = ViewBindings.findChildViewById(rootView, id);
      if (embeddedMediaTextTv == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed; the root must be a LinearLayout.
      return new EmbeddedMediaBinding((LinearLayout) rootView, embeddedMediaImg, embeddedMediaOverlayImg, embeddedMediaTextTv);
    }
    // Example: if embeddedMediaOverlayImg is absent, id still holds R.id.embeddedMediaOverlayImg
    // here, and embeddedMediaTextTv was never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
