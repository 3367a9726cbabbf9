/*
 * Binds the article_history_item layout, a FrameLayout root with four text views, to typed fields.
 * The one-argument inflate delegates with no parent. The three-argument form inflates without
 * attaching, adds the root to the parent when asked, then calls bind. bind looks up the four views
 * in a fixed order, stops at the first one missing, and reports its resource name through
 * NullPointerThrower.k.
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

public final class ArticleHistoryItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView coidTV;

  @NonNull
  public final TextView durationTV;

  @NonNull
  public final TextView endTimeTV;

  @NonNull
  public final TextView startTimeTV;

  public ArticleHistoryItemBinding(@NonNull FrameLayout rootView, @NonNull TextView coidTV,
      @NonNull TextView durationTV, @NonNull TextView endTimeTV, @NonNull TextView startTimeTV) {
    this.rootView = rootView;
    this.coidTV = coidTV;
    this.durationTV = durationTV;
    this.endTimeTV = endTimeTV;
    this.startTimeTV = startTimeTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root rather than the parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.article_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleHistoryItemBinding bind(@NonNull View rootView) {
    // Lookups run in the order coidTV, durationTV, endTimeTV, startTimeTV; id always holds the one
    // just tried, so only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.coidTV;
      TextView coidTV = ViewBindings.findChildViewById(rootView, id);
      if (coidTV == null) {
        break missingId;
      }

      id = R.id.durationTV;
      TextView durationTV = ViewBindings.findChildViewById(rootView, id);
      if (durationTV == null) {
        break missingId;
      }

      id = R.id.endTimeTV;
      TextView endTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTV == null) {
        break missingId;
      }

      id = R.id.startTimeTV;
      TextView startTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTV == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of another type fails here, after all four lookups
      // have succeeded.
      return new ArticleHistoryItemBinding((FrameLayout) rootView, coidTV, durationTV, endTimeTV,
          startTimeTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
