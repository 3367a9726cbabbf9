/*
 * Wraps the article_detail_revcontent_ad layout, whose root is itself the RevContentWidgetView, in
 * a binding. bind does no child lookups: it casts the root and stores it twice, so rootView and
 * revContentWidget are the same object.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torneren.android.feature_article_details.R;
import com.torneren.android.feature_article_details.ui.revcontent.RevContentWidgetView;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ArticleDetailRevcontentAdBinding implements ViewBinding {
  @NonNull
  public final RevContentWidgetView rootView;

  @NonNull
  public final RevContentWidgetView revContentWidget;

  public ArticleDetailRevcontentAdBinding(@NonNull RevContentWidgetView rootView,
      @NonNull RevContentWidgetView revContentWidget) {
    this.rootView = rootView;
    this.revContentWidget = revContentWidget;
  }

  @Override
  @NonNull
  public RevContentWidgetView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailRevcontentAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailRevcontentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the widget itself rather than the parent.
    View root = inflater.inflate(R.layout.article_detail_revcontent_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailRevcontentAdBinding bind(@NonNull View rootView) {
    // A null root is reported to NullPointerThrower.k under the parameter name before any cast is
    // tried.
    if (rootView == null) {
      NullPointerThrower.k("rootView");
      return null;
    }
    // The root view itself is the widget
    RevContentWidgetView revContentWidget = (RevContentWidgetView) rootView;

    // The same widget fills both fields, so callers may use either one.
    return new ArticleDetailRevcontentAdBinding(revContentWidget, revContentWidget);
  }
}
