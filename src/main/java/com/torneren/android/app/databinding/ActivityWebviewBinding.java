/*
 * Binds the activity_webview layout: a RelativeLayout root holding a web view, a progress bar, an
 * ad container, an included content appbar and a group of error views. inflate creates the layout
 * and hands its root to bind. bind looks up ten children in field order and wraps the appbar view
 * with AppbarContentBinding.bind from this package. It builds the binding only when every lookup
 * succeeds. On the first miss, the id of that lookup supplies the resource name in the message
 * passed to NullPointerThrower.k.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivityWebviewBinding implements ViewBinding {
  /**
   * Here the root is a RelativeLayout, and unlike the FrameLayout-rooted bindings beside it, no
   * second field refers to it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout adFragContainer;

  /**
   * A binding of the included appbar_content layout, so its back, save, share and title views are
   * reached through this field.
   */
  @NonNull
  public final AppbarContentBinding appbar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout errorContainer;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorMessageHeader;

  @NonNull
  public final TextView errorRefreshMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  public ActivityWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adFragContainer, @NonNull AppbarContentBinding appbar,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout errorContainer,
      @NonNull ImageView errorImage, @NonNull TextView errorMessage,
      @NonNull TextView errorMessageHeader, @NonNull TextView errorRefreshMessage,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.root = rootView;
    this.adFragContainer = adFragContainer;
    this.appbar = appbar;
    this.contentLayout = contentLayout;
    this.errorContainer = errorContainer;
    this.errorImage = errorImage;
    this.errorMessage = errorMessage;
    this.errorMessageHeader = errorMessageHeader;
    this.errorRefreshMessage = errorRefreshMessage;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself. addView on parent runs only when attachToParent
   * is true, and parent must then be non-null.
   */
  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the failure path can read the id of the lookup that
    // failed.
    int id;
    missingId: {
      // Field names are camelCase even where the R.id name is snake_case; for example,
      // contentLayout is found under R.id.content_layout. Renaming an id in the layout means
      // changing the matching lookup here.
      id = R.id.ad_frag_container;
      LinearLayout adFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (adFragContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested bind runs only after the appbar view is known to exist.
      AppbarContentBinding binding_appbar = AppbarContentBinding.bind(appbar);

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Each error view is looked up from rootView directly, not from errorContainer, so the
      // lookups do not depend on where each view sits in the tree.
      id = R.id.errorContainer;
      RelativeLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_message_header;
      TextView errorMessageHeader = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageHeader == null) {
        break missingId;
      }

      id = R.id.error_refresh_message;
      TextView errorRefreshMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorRefreshMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups. A root of another type
      // fails at this point with a ClassCastException.
      return new ActivityWebviewBinding((RelativeLayout) rootView, adFragContainer, binding_appbar,
          contentLayout, errorContainer, errorImage, errorMessage, errorMessageHeader,
          errorRefreshMessage, progressBar, webView);
    }
    // A missing webView, for example, yields "Missing required view with ID:
    // com.torneren.android.app:id/webView".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
