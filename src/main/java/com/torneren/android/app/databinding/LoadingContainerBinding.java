/*
 * Binds the loading_container layout, a FrameLayout root whose descendants include a loading view,
 * a progress bar, and separate sets of error and timeout views, each with an image, a header and
 * message texts. The inflate overloads create the view tree, optionally add it to a parent, and
 * pass its root to bind. bind checks the twelve child IDs one after another in field order and
 * returns a fully populated binding only when all are present. A missing one stops the search, and
 * its name is passed to NullPointerThrower.k. Nothing here changes which views are shown; callers
 * do that through the public fields.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class LoadingContainerBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so bind accepts only roots of that class or a subclass.
   */
  public final FrameLayout rootView;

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
  public final RelativeLayout errorTimeoutContainer;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView timeoutImage;

  @NonNull
  public final TextView timeoutMessage;

  @NonNull
  public final TextView timeoutRefreshMessage;

  @NonNull
  public final TextView timeoutTextHeader;

  public LoadingContainerBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout errorContainer, @NonNull ImageView errorImage,
      @NonNull TextView errorMessage, @NonNull TextView errorMessageHeader,
      @NonNull TextView errorRefreshMessage, @NonNull RelativeLayout errorTimeoutContainer,
      @NonNull RelativeLayout loadingView, @NonNull ProgressBar progressBar,
      @NonNull ImageView timeoutImage, @NonNull TextView timeoutMessage,
      @NonNull TextView timeoutRefreshMessage, @NonNull TextView timeoutTextHeader) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorImage = errorImage;
    this.errorMessage = errorMessage;
    this.errorMessageHeader = errorMessageHeader;
    this.errorRefreshMessage = errorRefreshMessage;
    this.errorTimeoutContainer = errorTimeoutContainer;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.timeoutImage = timeoutImage;
    this.timeoutMessage = timeoutMessage;
    this.timeoutRefreshMessage = timeoutRefreshMessage;
    this.timeoutTextHeader = timeoutTextHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, which leaves the root detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent's type without adding it. The addView below is the only place the root gets
    // attached.
    View root = inflater.inflate(R.layout.loading_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingContainerBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, and on failure it is the value read back. For example, if
    // only timeout_image is missing, the first eight lookups succeed, id ends as
    // R.id.timeout_image, and that name is reported.
    int id;
    missingId: {
      id = R.id.error_container;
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

      id = R.id.error_timeout_container;
      RelativeLayout errorTimeoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorTimeoutContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timeout_image;
      ImageView timeoutImage = ViewBindings.findChildViewById(rootView, id);
      if (timeoutImage == null) {
        break missingId;
      }

      id = R.id.timeout_message;
      TextView timeoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (timeoutMessage == null) {
        break missingId;
      }

      id = R.id.timeout_refresh_message;
      TextView timeoutRefreshMessage = ViewBindings.findChildViewById(rootView, id);
      if (timeoutRefreshMessage == null) {
        break missingId;
      }

      id = R.id.timeout_text_header;
      TextView timeoutTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeoutTextHeader == null) {
        break missingId;
      }

      // All twelve children have been found by this point, so the cast of the root is the last
      // thing that can fail on this path.
      return new LoadingContainerBinding((FrameLayout) rootView, errorContainer, errorImage,
          errorMessage, errorMessageHeader, errorRefreshMessage, errorTimeoutContainer,
          loadingView, progressBar, timeoutImage, timeoutMessage, timeoutRefreshMessage,
          timeoutTextHeader);
    }
    // Resources.getResourceName gives the package:type/entry form of the ID, so the message shows
    // a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    // This is reached only if k0.k returns. Callers relying on @NonNull would then get
    // null.
    return null;
  }
}
