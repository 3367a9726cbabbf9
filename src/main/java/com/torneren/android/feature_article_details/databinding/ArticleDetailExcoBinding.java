/*
 * Gives typed access to the article_detail_exco layout: a FrameLayout root and the ExcoWebView
 * inside it. Callers either inflate the layout here, optionally attaching it to a parent, or hand
 * an existing root to bind, which looks the web view up by id. The root also serves as the
 * container field, so both fields name the same view.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.torneren.android.feature_article_details.ui.customview.ExcoWebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_article_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ArticleDetailExcoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout excoContainer;

  @NonNull
  public final ExcoWebView excoWebView;

  private ArticleDetailExcoBinding(@NonNull FrameLayout rootView, @NonNull ExcoWebView excoWebView) {
    this.rootView = rootView;
    // The root itself is the container; findChildViewById only searches the root's children, so
    // this view is never looked up by id.
    this.excoContainer = rootView;
    this.excoWebView = excoWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailExcoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailExcoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params; attaching is
    // done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.article_detail_exco, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailExcoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.excoWebView;
      ExcoWebView excoWebView = ViewBindings.findChildViewById(rootView, id);
      if (excoWebView == null) {
        break missingId;
      }

      return new ArticleDetailExcoBinding((FrameLayout) rootView, excoWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
