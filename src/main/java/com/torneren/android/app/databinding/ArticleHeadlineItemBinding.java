/*
 * Binds the article_headline_item layout, a RelativeLayout root that holds one required TextView
 * for a related-media headline. inflate builds the tree and passes it to bind. bind looks the
 * headline up by id and either wraps it with the root or reports the missing id through
 * NullPointerThrower.k.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ArticleHeadlineItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView relatedMediaHeadline;

  public ArticleHeadlineItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView relatedMediaHeadline) {
    this.rootView = rootView;
    this.relatedMediaHeadline = relatedMediaHeadline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleHeadlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleHeadlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so a non-null parent supplies only layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.article_headline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleHeadlineItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.related_media_headline;
      // The lookup searches the root's descendants, so the headline must be a child view, not the
      // root itself.
      TextView relatedMediaHeadline = ViewBindings.findChildViewById(rootView, id);
      if (relatedMediaHeadline == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast fails.
      return new ArticleHeadlineItemBinding((RelativeLayout) rootView, relatedMediaHeadline);
    }
    // When the headline is absent, the message ends in ":id/related_media_headline".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
