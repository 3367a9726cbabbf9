/*
 * Binds the layout_weather_feature layout, whose root must be a CustomConstraintLayout, to eleven
 * typed child-view fields: author views, a title button, a ShareControl, two guidelines, branding
 * views and a separator. Callers either go through one of the two inflate overloads or pass an
 * existing root to bind, and both paths end in bind. bind resolves each child by ID in field
 * order, and the first one not found ends the search. Its resource name is then passed to
 * NullPointerThrower.k. The binding object is built only once all eleven lookups succeed.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torneren.android.app.R;
import com.torneren.android.app.customview.ShareControl;
import com.torneren.android.app.customview.sizechangedlistener.CustomConstraintLayout;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class LayoutWeatherFeatureBinding implements ViewBinding {
  public final CustomConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView authorImage;

  /**
   * A ConstraintLayout Group references other views by ID so that their visibility can be changed
   * together. This class only holds the Group; it does not decide which views it references.
   */
  @NonNull
  public final Group authorInfo;

  @NonNull
  public final TextView authorNameTv;

  @NonNull
  public final View authorOverlay;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Button featureTitle;

  @NonNull
  public final ShareControl shareButtonContainer;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final SimpleDraweeView weatherBrandingLogo;

  @NonNull
  public final TextView weatherBrandingText;

  @NonNull
  public final View weatherFeatureSeparator;

  public LayoutWeatherFeatureBinding(@NonNull CustomConstraintLayout rootView,
      @NonNull SimpleDraweeView authorImage, @NonNull Group authorInfo,
      @NonNull TextView authorNameTv, @NonNull View authorOverlay, @NonNull Guideline endGuideline,
      @NonNull Button featureTitle, @NonNull ShareControl shareButtonContainer,
      @NonNull Guideline startGuideline, @NonNull SimpleDraweeView weatherBrandingLogo,
      @NonNull TextView weatherBrandingText, @NonNull View weatherFeatureSeparator) {
    this.rootView = rootView;
    this.authorImage = authorImage;
    this.authorInfo = authorInfo;
    this.authorNameTv = authorNameTv;
    this.authorOverlay = authorOverlay;
    this.endGuideline = endGuideline;
    this.featureTitle = featureTitle;
    this.shareButtonContainer = shareButtonContainer;
    this.startGuideline = startGuideline;
    this.weatherBrandingLogo = weatherBrandingLogo;
    this.weatherBrandingText = weatherBrandingText;
    this.weatherFeatureSeparator = weatherFeatureSeparator;
  }

  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent-derived layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When parent is given, it only supplies layout params
    // during inflation; attaching is done separately by addView, so bind receives the inflated
    // root rather than parent.
    View root = inflater.inflate(R.layout.layout_weather_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherFeatureBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup being tried, so after a break it names the missing
    // view. For example, if featureTitle is absent, the five lookups before it succeed and id is
    // left at R.id.featureTitle.
    int id;
    missingId: {
      id = R.id.authorImage;
      // findChildViewById has a generic return type. A view whose class does not match the
      // declared variable type therefore fails with ClassCastException at this assignment instead
      // of reaching the null check.
      SimpleDraweeView authorImage = ViewBindings.findChildViewById(rootView, id);
      if (authorImage == null) {
        break missingId;
      }

      id = R.id.authorInfo;
      Group authorInfo = ViewBindings.findChildViewById(rootView, id);
      if (authorInfo == null) {
        break missingId;
      }

      id = R.id.authorNameTv;
      TextView authorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTv == null) {
        break missingId;
      }

      id = R.id.author_overlay;
      View authorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (authorOverlay == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.featureTitle;
      Button featureTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureTitle == null) {
        break missingId;
      }

      id = R.id.shareButtonContainer;
      ShareControl shareButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonContainer == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.weatherBrandingLogo;
      SimpleDraweeView weatherBrandingLogo = ViewBindings.findChildViewById(rootView, id);
      if (weatherBrandingLogo == null) {
        break missingId;
      }

      id = R.id.weatherBrandingText;
      TextView weatherBrandingText = ViewBindings.findChildViewById(rootView, id);
      if (weatherBrandingText == null) {
        break missingId;
      }

      id = R.id.weatherFeatureSeparator;
      View weatherFeatureSeparator = ViewBindings.findChildViewById(rootView, id);
      if (weatherFeatureSeparator == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root of another type passes all eleven
      // lookups and then fails here with ClassCastException.
      return new LayoutWeatherFeatureBinding((CustomConstraintLayout) rootView, authorImage,
          authorInfo, authorNameTv, authorOverlay, endGuideline, featureTitle, shareButtonContainer,
          startGuideline, weatherBrandingLogo, weatherBrandingText, weatherFeatureSeparator);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    // This is reached only if k0.k returns, despite the @NonNull on this method.
    return null;
  }
}
