/*
 * Binds the views of the unit_weather_home layout to typed final fields so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and hands the new root to
 * bind. bind looks up each required child by id in a fixed order, binds the two nested layouts
 * through their own binding classes, and builds the object only once every view has been found.
 * All fields are set once in the constructor, so a binding stays tied to the single view tree it
 * was built from.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.torneren.android.app.R;
import com.torneren.android.app.customview.sizechangedlistener.CustomConstraintLayout;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class UnitWeatherHomeBinding implements ViewBinding {
  /**
   * The inflated layout itself; bind stores this same object here and in constraintLayout.
   */
  public final CustomConstraintLayout root;

  @NonNull
  public final SimpleDraweeView backgroundImg;

  /**
   * Not found by id: bind fills it with rootView cast to CustomConstraintLayout, so it is the same
   * instance as root.
   */
  @NonNull
  public final CustomConstraintLayout constraintLayout;

  @NonNull
  public final View featureBackground;

  /**
   * Binding of the nested layout found under the featureStory id, giving typed access to that
   * layout's own views; topContainer below works the same way.
   */
  @NonNull
  public final LayoutWeatherFeatureBinding featureStory;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final UnitWeatherHomeTopBinding topContainer;

  @NonNull
  public final MaterialButton viewInteractiveRadarTxt;

  @NonNull
  public final Space whiteRecBottomSpace;

  /**
   * Only stores views that bind has already found; it does no lookups or checks, so a direct
   * caller must pass views from one tree in parameter order.
   */
  public UnitWeatherHomeBinding(@NonNull CustomConstraintLayout rootView,
      @NonNull SimpleDraweeView backgroundImg, @NonNull CustomConstraintLayout constraintLayout,
      @NonNull View featureBackground, @NonNull LayoutWeatherFeatureBinding featureStory,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull UnitWeatherHomeTopBinding topContainer,
      @NonNull MaterialButton viewInteractiveRadarTxt, @NonNull Space whiteRecBottomSpace) {
    this.root = rootView;
    this.backgroundImg = backgroundImg;
    this.constraintLayout = constraintLayout;
    this.featureBackground = featureBackground;
    this.featureStory = featureStory;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.topContainer = topContainer;
    this.viewInteractiveRadarTxt = viewInteractiveRadarTxt;
    this.whiteRecBottomSpace = whiteRecBottomSpace;
  }

  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UnitWeatherHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitWeatherHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attaching is done
    // below instead, so the root is added at most once. With attachToParent true the parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.unit_weather_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitWeatherHomeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block; the block ends in a return, so the code after
    // it runs only after a break.
    missingId: {
      id = R.id.backgroundImg;
      SimpleDraweeView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CustomConstraintLayout; it runs
      // after the backgroundImg lookup, so a missing backgroundImg is reported first.
      CustomConstraintLayout constraintLayout = (CustomConstraintLayout) rootView;

      id = R.id.featureBackground;
      View featureBackground = ViewBindings.findChildViewById(rootView, id);
      if (featureBackground == null) {
        break missingId;
      }

      id = R.id.featureStory;
      View featureStory = ViewBindings.findChildViewById(rootView, id);
      if (featureStory == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, and its own bind checks the
      // nested views, so a view missing inside featureStory is reported there before the remaining
      // lookups here run.
      LayoutWeatherFeatureBinding binding_featureStory = LayoutWeatherFeatureBinding.bind(featureStory);

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.topContainer;
      View topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }
      UnitWeatherHomeTopBinding binding_topContainer = UnitWeatherHomeTopBinding.bind(topContainer);

      id = R.id.viewInteractiveRadarTxt;
      MaterialButton viewInteractiveRadarTxt = ViewBindings.findChildViewById(rootView, id);
      if (viewInteractiveRadarTxt == null) {
        break missingId;
      }

      id = R.id.whiteRecBottomSpace;
      Space whiteRecBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (whiteRecBottomSpace == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; rootView is cast again to match the root
      // field's type.
      return new UnitWeatherHomeBinding((CustomConstraintLayout) rootView, backgroundImg,
          constraintLayout, featureBackground, binding_featureStory, guidelineLeft, guidelineRight,
          binding_topContainer, viewInteractiveRadarTxt, whiteRecBottomSpace);
    }
    // id still holds the lookup that failed: with guidelineLeft present and guidelineRight absent,
    // it is guidelineRight's full resource name that goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
