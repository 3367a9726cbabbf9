/*
 * Gives typed access to the article_detail_selvito layout: a FrameLayout root and one FrameLayout
 * child found by id. bind returns the binding when that child exists; otherwise it passes the
 * missing id's resource name to NullPointerThrower.k and then returns null.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_article_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ArticleDetailSelvitoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout selvitoContainer;

  private ArticleDetailSelvitoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout selvitoContainer) {
    this.rootView = rootView;
    // Unlike the root, selvitoContainer is a separate child found by id, so the two fields name
    // different FrameLayouts.
    this.selvitoContainer = selvitoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailSelvitoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailSelvitoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets its layout params apply; addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.article_detail_selvito, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailSelvitoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selvitoContainer;
      FrameLayout selvitoContainer = ViewBindings.findChildViewById(rootView, id);
      if (selvitoContainer == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast.
      return new ArticleDetailSelvitoBinding((FrameLayout) rootView, selvitoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
