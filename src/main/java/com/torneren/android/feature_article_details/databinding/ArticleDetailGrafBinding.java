/*
 * Gives typed access to the article_detail_graf layout: a FrameLayout root holding one TextView
 * found by id. inflate builds the view tree and passes its root to bind. bind either returns the
 * binding or, when the text view is missing, passes a message naming the missing id to
 * NullPointerThrower.k and returns null.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_article_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ArticleDetailGrafBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView grafTv;

  private ArticleDetailGrafBinding(@NonNull FrameLayout rootView, @NonNull TextView grafTv) {
    this.rootView = rootView;
    this.grafTv = grafTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailGrafBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailGrafBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_detail_graf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailGrafBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the lookup so the code after the labelled block can name the view
      // that was not found.
      id = R.id.grafTv;
      TextView grafTv = ViewBindings.findChildViewById(rootView, id);
      if (grafTv == null) {
        break missingId;
      }

      // This cast requires the layout root to be a FrameLayout.
      return new ArticleDetailGrafBinding((FrameLayout) rootView, grafTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
