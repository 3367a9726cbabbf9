/*
 * Binds the feature-switcher layout to typed fields. inflate loads layout_feature_switcher, and
 * bind finds the two buttons, the URL EditText and the tutorial TextView by id. The dialog
 * FrameLayout field is the root itself rather than a looked-up child. None of these views are
 * nested bindings, so every field holds a plain widget, and a binding is returned only after all
 * four lookups succeed.
 */
package com.torneren.android.app.feature_settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.feature_settings.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class LayoutFeatureSwitcherBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final Button featureCancelButton;

  @NonNull
  public final Button featureOkayButton;

  @NonNull
  public final FrameLayout featureSwitcherDialog;

  @NonNull
  public final EditText featureUrl;

  @NonNull
  public final TextView tutorialFeature;

  public LayoutFeatureSwitcherBinding(@NonNull FrameLayout rootView,
      @NonNull Button featureCancelButton, @NonNull Button featureOkayButton,
      @NonNull FrameLayout featureSwitcherDialog, @NonNull EditText featureUrl,
      @NonNull TextView tutorialFeature) {
    this.rootView = rootView;
    this.featureCancelButton = featureCancelButton;
    this.featureOkayButton = featureOkayButton;
    this.featureSwitcherDialog = featureSwitcherDialog;
    this.featureUrl = featureUrl;
    this.tutorialFeature = tutorialFeature;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeatureSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeatureSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens in the addView call just
    // below.
    View root = inflater.inflate(R.layout.layout_feature_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeatureSwitcherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Each failed lookup breaks out with id naming the missing view, so later lookups are skipped.
    missingId: {
      id = R.id.feature_cancel_button;
      Button featureCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (featureCancelButton == null) {
        break missingId;
      }

      id = R.id.feature_okay_button;
      Button featureOkayButton = ViewBindings.findChildViewById(rootView, id);
      if (featureOkayButton == null) {
        break missingId;
      }

      // The dialog field reuses the root view, so it needs no lookup, no null check and no id. The
      // cast fails with ClassCastException if the root is not a FrameLayout.
      FrameLayout featureSwitcherDialog = (FrameLayout) rootView;

      id = R.id.feature_url;
      EditText featureUrl = ViewBindings.findChildViewById(rootView, id);
      if (featureUrl == null) {
        break missingId;
      }

      id = R.id.tutorial_feature;
      TextView tutorialFeature = ViewBindings.findChildViewById(rootView, id);
      if (tutorialFeature == null) {
        break missingId;
      }

      // The same root object fills both rootView and featureSwitcherDialog, so the two fields
      // always refer to one view.
      return new LayoutFeatureSwitcherBinding((FrameLayout) rootView, featureCancelButton,
          featureOkayButton, featureSwitcherDialog, featureUrl, tutorialFeature);
    }
    // Only the four looked-up ids can reach here, because the root-based dialog field never breaks
    // out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
