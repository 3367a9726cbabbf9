/*
 * Binds the article_detail_webview layout, a ConstraintLayout root holding a Space and a
 * DetailWebview. inflate builds the tree and calls bind, which requires both children. At the
 * first child that is missing, bind passes its resource name to NullPointerThrower.k rather than
 * returning a binding.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.customview.DetailWebview;
import com.torneren.android.feature_article_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ArticleDetailWebviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Space topMargin;

  @NonNull
  public final DetailWebview webview;

  public ArticleDetailWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space topMargin, @NonNull DetailWebview webview) {
    this.rootView = rootView;
    this.topMargin = topMargin;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_detail_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailWebviewBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path can name the missing child; if topMargin is
    // absent, the webview lookup never runs.
    int id;
    missingId: {
      id = R.id.topMargin;
      Space topMargin = ViewBindings.findChildViewById(rootView, id);
      if (topMargin == null) {
        break missingId;
      }

      id = R.id.webview;
      DetailWebview webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast, so it must be a ConstraintLayout; only the two children come from
      // lookups.
      return new ArticleDetailWebviewBinding((ConstraintLayout) rootView, topMargin, webview);
    }
    // Reached only by a break out of missingId, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
