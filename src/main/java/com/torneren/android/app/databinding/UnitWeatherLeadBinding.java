/*
 * Binds the views of the weather lead layout to typed final fields. These cover current
 * conditions, a will-it-rain row, four forecast rows (today, tonight, tomorrow, tomorrow night),
 * detail text such as humidity, wind, sunrise and records, and a set of buttons. inflate builds
 * the tree from the layout resource and hands the root to bind, which looks up each child by ID in
 * a fixed order and stops at the first one absent. The top section is an included layout bound
 * through its own binding class, and the root view fills two fields. Each forecast row is bound as
 * five fields in the same pattern, so changes to one row usually apply to all four.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.torneren.android.app.customview.sizechangedlistener.CustomConstraintLayout;
import com.torneren.android.app.R;
import net.sydalor.android.dispatch6.NullPointerThrower;

/** The views of R.layout.unit_weather_lead. */
public final class UnitWeatherLeadBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as the custom constraint layout; the same object is also stored in
   * constraintLayout.
   */
  @NonNull
  private final CustomConstraintLayout rootView;
  /**
   * Not looked up by bind: it receives rootView itself, so it and getRoot always return the same
   * view.
   */
  @NonNull
  public final CustomConstraintLayout constraintLayout;
  /**
   * First child looked up by bind; the lookup order follows the field order from here on.
   */
  @NonNull
  public final ImageView backgroundIv;
  /**
   * Nested binding for the included top section; its inner views are reached through its own
   * fields.
   */
  @NonNull
  public final UnitWeatherLeadTopBinding topContainer;
  @NonNull
  public final TextView weatherConditionTv;
  @NonNull
  public final TextView feelsLikeValueTv;
  @NonNull
  public final TextView weatherLeadChancePrecipTv;
  /**
   * Container for the will-it-rain image and text bound in the next two fields.
   */
  @NonNull
  public final LinearLayout weatherLeadWillItRainRoot;
  @NonNull
  public final ImageView weatherLeadWillItRainIV;
  @NonNull
  public final TextView weatherLeadWillItRainTV;
  /**
   * First of four forecast rows. Each row is bound as a container plus a label, a condition image,
   * a temperature text and a precipitation text, in this order for today, tonight, tomorrow and
   * tomorrow night.
   */
  @NonNull
  public final LinearLayout todayRow;
  @NonNull
  public final TextView todayLabelTv;
  @NonNull
  public final ImageView todayConditionsImg;
  @NonNull
  public final TextView todayConditionTempTv;
  @NonNull
  public final TextView todayChancePrecipTv;
  @NonNull
  public final LinearLayout tonightRow;
  @NonNull
  public final TextView tonightLabelTv;
  @NonNull
  public final ImageView tonightConditionsImg;
  @NonNull
  public final TextView tonightConditionTempTv;
  @NonNull
  public final TextView tonightChancePrecipTv;
  @NonNull
  public final LinearLayout tomorrowRow;
  @NonNull
  public final TextView tomorrowLabelTv;
  @NonNull
  public final ImageView tomorrowConditionsImg;
  @NonNull
  public final TextView tomorrowConditionTempTv;
  @NonNull
  public final TextView tomorrowChancePrecipTv;
  @NonNull
  public final LinearLayout tomorrowNightRow;
  @NonNull
  public final TextView tomorrowNightLabelTv;
  @NonNull
  public final ImageView tomorrowNightConditionsImg;
  @NonNull
  public final TextView tomorrowNightConditionTempTv;
  @NonNull
  public final TextView tomorrowNightChancePrecipTv;
  /**
   * Six detail text views (humidity, wind, sunrise, sunset, record high, record low) are bound one
   * after another, with no container field.
   */
  @NonNull
  public final TextView humidityConditionTv;
  @NonNull
  public final TextView windConditionTv;
  @NonNull
  public final TextView sunriseConditionTv;
  @NonNull
  public final TextView sunsetConditionTv;
  @NonNull
  public final TextView recordHighConditionTv;
  @NonNull
  public final TextView recordLowConditionTv;
  /**
   * A MaterialButton, while the three buttons after it are plain Buttons; each declared type must
   * match its layout element or the assignment in bind fails.
   */
  @NonNull
  public final MaterialButton showMoreLessBt;
  @NonNull
  public final Button hourlyBt;
  @NonNull
  public final Button tenDayBt;
  @NonNull
  public final Button weekendBt;
  /**
   * Last field and last lookup, so it is reported missing only if every view before it was found.
   */
  @NonNull
  public final MaterialButton viewInteractiveRadarTxt;

  /**
   * Private; takes 41 views in field order. bind passes rootView as both the first and second
   * argument.
   */
  private UnitWeatherLeadBinding(@NonNull CustomConstraintLayout rootView, @NonNull CustomConstraintLayout constraintLayout, @NonNull ImageView backgroundIv, @NonNull UnitWeatherLeadTopBinding topContainer, @NonNull TextView weatherConditionTv, @NonNull TextView feelsLikeValueTv, @NonNull TextView weatherLeadChancePrecipTv, @NonNull LinearLayout weatherLeadWillItRainRoot, @NonNull ImageView weatherLeadWillItRainIV, @NonNull TextView weatherLeadWillItRainTV, @NonNull LinearLayout todayRow, @NonNull TextView todayLabelTv, @NonNull ImageView todayConditionsImg, @NonNull TextView todayConditionTempTv, @NonNull TextView todayChancePrecipTv, @NonNull LinearLayout tonightRow, @NonNull TextView tonightLabelTv, @NonNull ImageView tonightConditionsImg, @NonNull TextView tonightConditionTempTv, @NonNull TextView tonightChancePrecipTv, @NonNull LinearLayout tomorrowRow, @NonNull TextView tomorrowLabelTv, @NonNull ImageView tomorrowConditionsImg, @NonNull TextView tomorrowConditionTempTv, @NonNull TextView tomorrowChancePrecipTv, @NonNull LinearLayout tomorrowNightRow, @NonNull TextView tomorrowNightLabelTv, @NonNull ImageView tomorrowNightConditionsImg, @NonNull TextView tomorrowNightConditionTempTv, @NonNull TextView tomorrowNightChancePrecipTv, @NonNull TextView humidityConditionTv, @NonNull TextView windConditionTv, @NonNull TextView sunriseConditionTv, @NonNull TextView sunsetConditionTv, @NonNull TextView recordHighConditionTv, @NonNull TextView recordLowConditionTv, @NonNull MaterialButton showMoreLessBt, @NonNull Button hourlyBt, @NonNull Button tenDayBt, @NonNull Button weekendBt, @NonNull MaterialButton viewInteractiveRadarTxt) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.backgroundIv = backgroundIv;
    this.topContainer = topContainer;
    this.weatherConditionTv = weatherConditionTv;
    this.feelsLikeValueTv = feelsLikeValueTv;
    this.weatherLeadChancePrecipTv = weatherLeadChancePrecipTv;
    this.weatherLeadWillItRainRoot = weatherLeadWillItRainRoot;
    this.weatherLeadWillItRainIV = weatherLeadWillItRainIV;
    this.weatherLeadWillItRainTV = weatherLeadWillItRainTV;
    this.todayRow = todayRow;
    this.todayLabelTv = todayLabelTv;
    this.todayConditionsImg = todayConditionsImg;
    this.todayConditionTempTv = todayConditionTempTv;
    this.todayChancePrecipTv = todayChancePrecipTv;
    this.tonightRow = tonightRow;
    this.tonightLabelTv = tonightLabelTv;
    this.tonightConditionsImg = tonightConditionsImg;
    this.tonightConditionTempTv = tonightConditionTempTv;
    this.tonightChancePrecipTv = tonightChancePrecipTv;
    this.tomorrowRow = tomorrowRow;
    this.tomorrowLabelTv = tomorrowLabelTv;
    this.tomorrowConditionsImg = tomorrowConditionsImg;
    this.tomorrowConditionTempTv = tomorrowConditionTempTv;
    this.tomorrowChancePrecipTv = tomorrowChancePrecipTv;
    this.tomorrowNightRow = tomorrowNightRow;
    this.tomorrowNightLabelTv = tomorrowNightLabelTv;
    this.tomorrowNightConditionsImg = tomorrowNightConditionsImg;
    this.tomorrowNightConditionTempTv = tomorrowNightConditionTempTv;
    this.tomorrowNightChancePrecipTv = tomorrowNightChancePrecipTv;
    this.humidityConditionTv = humidityConditionTv;
    this.windConditionTv = windConditionTv;
    this.sunriseConditionTv = sunriseConditionTv;
    this.sunsetConditionTv = sunsetConditionTv;
    this.recordHighConditionTv = recordHighConditionTv;
    this.recordLowConditionTv = recordLowConditionTv;
    this.showMoreLessBt = showMoreLessBt;
    this.hourlyBt = hourlyBt;
    this.tenDayBt = tenDayBt;
    this.weekendBt = weekendBt;
    this.viewInteractiveRadarTxt = viewInteractiveRadarTxt;
  }

  /**
   * Overrides ViewBinding.getRoot with the custom layout type.
   */
  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitWeatherLeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitWeatherLeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as this layout's root even when parent is given; the parent
    // only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.unit_weather_lead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitWeatherLeadBinding bind(@NonNull View rootView) {
    // id always holds the ID under lookup; a null result breaks out with it set, so the reported
    // name is the first missing view in this order.
    int id;
    missingId: {
      // No lookup comes first for constraintLayout, because bind reuses rootView for it when
      // building the binding.
      id = R.id.backgroundIv;
      ImageView backgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIv == null) {
        break missingId;
      }
      // The included top section is fetched as a plain View, since its inner views are bound
      // separately.
      id = R.id.topContainer;
      View topContainerView = ViewBindings.findChildViewById(rootView, id);
      if (topContainerView == null) {
        break missingId;
      }
      // This block only checks that the top section's root exists; its inner views are handed to
      // UnitWeatherLeadTopBinding.bind, and id is left unchanged while that runs.
      UnitWeatherLeadTopBinding topContainer = UnitWeatherLeadTopBinding.bind(topContainerView);
      id = R.id.weatherConditionTv;
      TextView weatherConditionTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherConditionTv == null) {
        break missingId;
      }
      id = R.id.feelsLikeValueTv;
      TextView feelsLikeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (feelsLikeValueTv == null) {
        break missingId;
      }
      id = R.id.weatherLeadChancePrecipTv;
      TextView weatherLeadChancePrecipTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherLeadChancePrecipTv == null) {
        break missingId;
      }
      // The will-it-rain container comes first, then its image and text, matching the field order.
      id = R.id.weatherLeadWillItRainRoot;
      LinearLayout weatherLeadWillItRainRoot = ViewBindings.findChildViewById(rootView, id);
      if (weatherLeadWillItRainRoot == null) {
        break missingId;
      }
      id = R.id.weatherLeadWillItRainIV;
      ImageView weatherLeadWillItRainIV = ViewBindings.findChildViewById(rootView, id);
      if (weatherLeadWillItRainIV == null) {
        break missingId;
      }
      id = R.id.weatherLeadWillItRainTV;
      TextView weatherLeadWillItRainTV = ViewBindings.findChildViewById(rootView, id);
      if (weatherLeadWillItRainTV == null) {
        break missingId;
      }
      // The four forecast rows follow in five-lookup groups. A row missing any one of its views
      // ends the search there; for example, a missing tonightConditionsImg is reported after all
      // of today's five views were found.
      id = R.id.todayRow;
      LinearLayout todayRow = ViewBindings.findChildViewById(rootView, id);
      if (todayRow == null) {
        break missingId;
      }
      id = R.id.todayLabelTv;
      TextView todayLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (todayLabelTv == null) {
        break missingId;
      }
      id = R.id.todayConditionsImg;
      ImageView todayConditionsImg = ViewBindings.findChildViewById(rootView, id);
      if (todayConditionsImg == null) {
        break missingId;
      }
      id = R.id.todayConditionTempTv;
      TextView todayConditionTempTv = ViewBindings.findChildViewById(rootView, id);
      if (todayConditionTempTv == null) {
        break missingId;
      }
      id = R.id.todayChancePrecipTv;
      TextView todayChancePrecipTv = ViewBindings.findChildViewById(rootView, id);
      if (todayChancePrecipTv == null) {
        break missingId;
      }
      id = R.id.tonightRow;
      LinearLayout tonightRow = ViewBindings.findChildViewById(rootView, id);
      if (tonightRow == null) {
        break missingId;
      }
      id = R.id.tonightLabelTv;
      TextView tonightLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (tonightLabelTv == null) {
        break missingId;
      }
      id = R.id.tonightConditionsImg;
      ImageView tonightConditionsImg = ViewBindings.findChildViewById(rootView, id);
      if (tonightConditionsImg == null) {
        break missingId;
      }
      id = R.id.tonightConditionTempTv;
      TextView tonightConditionTempTv = ViewBindings.findChildViewById(rootView, id);
      if (tonightConditionTempTv == null) {
        break missingId;
      }
      id = R.id.tonightChancePrecipTv;
      TextView tonightChancePrecipTv = ViewBindings.findChildViewById(rootView, id);
      if (tonightChancePrecipTv == null) {
        break missingId;
      }
      id = R.id.tomorrowRow;
      LinearLayout tomorrowRow = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowRow == null) {
        break missingId;
      }
      id = R.id.tomorrowLabelTv;
      TextView tomorrowLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowLabelTv == null) {
        break missingId;
      }
      id = R.id.tomorrowConditionsImg;
      ImageView tomorrowConditionsImg = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowConditionsImg == null) {
        break missingId;
      }
      id = R.id.tomorrowConditionTempTv;
      TextView tomorrowConditionTempTv = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowConditionTempTv == null) {
        break missingId;
      }
      id = R.id.tomorrowChancePrecipTv;
      TextView tomorrowChancePrecipTv = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowChancePrecipTv == null) {
        break missingId;
      }
      id = R.id.tomorrowNightRow;
      LinearLayout tomorrowNightRow = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowNightRow == null) {
        break missingId;
      }
      id = R.id.tomorrowNightLabelTv;
      TextView tomorrowNightLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowNightLabelTv == null) {
        break missingId;
      }
      id = R.id.tomorrowNightConditionsImg;
      ImageView tomorrowNightConditionsImg = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowNightConditionsImg == null) {
        break missingId;
      }
      id = R.id.tomorrowNightConditionTempTv;
      TextView tomorrowNightConditionTempTv = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowNightConditionTempTv == null) {
        break missingId;
      }
      id = R.id.tomorrowNightChancePrecipTv;
      TextView tomorrowNightChancePrecipTv = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowNightChancePrecipTv == null) {
        break missingId;
      }
      // The detail text views are checked next, so one of them is reported only when every
      // forecast row view was found.
      id = R.id.humidityConditionTv;
      TextView humidityConditionTv = ViewBindings.findChildViewById(rootView, id);
      if (humidityConditionTv == null) {
        break missingId;
      }
      id = R.id.windConditionTv;
      TextView windConditionTv = ViewBindings.findChildViewById(rootView, id);
      if (windConditionTv == null) {
        break missingId;
      }
      id = R.id.sunriseConditionTv;
      TextView sunriseConditionTv = ViewBindings.findChildViewById(rootView, id);
      if (sunriseConditionTv == null) {
        break missingId;
      }
      id = R.id.sunsetConditionTv;
      TextView sunsetConditionTv = ViewBindings.findChildViewById(rootView, id);
      if (sunsetConditionTv == null) {
        break missingId;
      }
      id = R.id.recordHighConditionTv;
      TextView recordHighConditionTv = ViewBindings.findChildViewById(rootView, id);
      if (recordHighConditionTv == null) {
        break missingId;
      }
      id = R.id.recordLowConditionTv;
      TextView recordLowConditionTv = ViewBindings.findChildViewById(rootView, id);
      if (recordLowConditionTv == null) {
        break missingId;
      }
      // The button lookups come last, with types that must match the layout's elements.
      id = R.id.showMoreLessBt;
      MaterialButton showMoreLessBt = ViewBindings.findChildViewById(rootView, id);
      if (showMoreLessBt == null) {
        break missingId;
      }
      id = R.id.hourlyBt;
      Button hourlyBt = ViewBindings.findChildViewById(rootView, id);
      if (hourlyBt == null) {
        break missingId;
      }
      id = R.id.tenDayBt;
      Button tenDayBt = ViewBindings.findChildViewById(rootView, id);
      if (tenDayBt == null) {
        break missingId;
      }
      id = R.id.weekendBt;
      Button weekendBt = ViewBindings.findChildViewById(rootView, id);
      if (weekendBt == null) {
        break missingId;
      }
      id = R.id.viewInteractiveRadarTxt;
      MaterialButton viewInteractiveRadarTxt = ViewBindings.findChildViewById(rootView, id);
      if (viewInteractiveRadarTxt == null) {
        break missingId;
      }
      // rootView is cast twice, once for the private root and once for constraintLayout, so both
      // refer to one object. The cast fails if bind is given a view other than this layout's
      // CustomConstraintLayout root.
      return new UnitWeatherLeadBinding((CustomConstraintLayout) rootView, (CustomConstraintLayout) rootView, backgroundIv, topContainer, weatherConditionTv, feelsLikeValueTv, weatherLeadChancePrecipTv, weatherLeadWillItRainRoot, weatherLeadWillItRainIV, weatherLeadWillItRainTV, todayRow, todayLabelTv, todayConditionsImg, todayConditionTempTv, todayChancePrecipTv, tonightRow, tonightLabelTv, tonightConditionsImg, tonightConditionTempTv, tonightChancePrecipTv, tomorrowRow, tomorrowLabelTv, tomorrowConditionsImg, tomorrowConditionTempTv, tomorrowChancePrecipTv, tomorrowNightRow, tomorrowNightLabelTv, tomorrowNightConditionsImg, tomorrowNightConditionTempTv, tomorrowNightChancePrecipTv, humidityConditionTv, windConditionTv, sunriseConditionTv, sunsetConditionTv, recordHighConditionTv, recordLowConditionTv, showMoreLessBt, hourlyBt, tenDayBt, weekendBt, viewInteractiveRadarTxt);
    }
    // Resolves the numeric ID to its resource name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message with that name is passed to NullPointerThrower.k.
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
