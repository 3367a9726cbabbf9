/*
 * Binds the activity_severe_weather layout, whose root is a FrameLayout. It holds a follow-me
 * switch and the storm-approaching and lightning-nearby rows, each with a title and a switch. It
 * also holds three EditTexts named zipBox1 to zipBox3, a save button, header and description
 * texts, a warnings LinearLayout and a loading FrameLayout. The inflate overloads end in bind,
 * which finds the 15 child views by id in the constructor's argument order and stops at the first
 * one it cannot find.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivitySevereWeatherBinding implements ViewBinding {
  /**
   * The root FrameLayout that bind received; getRoot returns it.
   */
  public final FrameLayout rootView;

  @NonNull
  public final SwitchCompat followMeSwitch;

  /**
   * The lightning row's RelativeLayout; its title and switch are bound as separate fields.
   */
  @NonNull
  public final RelativeLayout lightningnearbyRl;

  @NonNull
  public final SwitchCompat lightningnearbySwitch;

  @NonNull
  public final TextView lightningnearbyTitle;

  @NonNull
  public final Button saveBt;

  @NonNull
  public final TextView severeWeatherDescriptionTv;

  @NonNull
  public final TextView severeWeatherHeaderTV;

  /**
   * Field names drop the underscores of their ids and capitalize the next letter, so
   * severeWeather_loadingUI becomes severeWeatherLoadingUI.
   */
  @NonNull
  public final FrameLayout severeWeatherLoadingUI;

  @NonNull
  public final RelativeLayout stormapproachingRl;

  @NonNull
  public final SwitchCompat stormapproachingSwitch;

  @NonNull
  public final TextView stormapproachingTitle;

  @NonNull
  public final LinearLayout warningsLl;

  /**
   * The three zip EditTexts are separate fields, bound from the ids zipBox1, zipBox2 and zipBox3.
   */
  @NonNull
  public final EditText zipBox1;

  @NonNull
  public final EditText zipBox2;

  @NonNull
  public final EditText zipBox3;

  /**
   * Takes every view already found; bind, the caller shown here, calls it only after each lookup
   * has succeeded.
   */
  public ActivitySevereWeatherBinding(@NonNull FrameLayout rootView, @NonNull SwitchCompat followMeSwitch, @NonNull RelativeLayout lightningnearbyRl, @NonNull SwitchCompat lightningnearbySwitch, @NonNull TextView lightningnearbyTitle, @NonNull Button saveBt, @NonNull TextView severeWeatherDescriptionTv, @NonNull TextView severeWeatherHeaderTV, @NonNull FrameLayout severeWeatherLoadingUI, @NonNull RelativeLayout stormapproachingRl, @NonNull SwitchCompat stormapproachingSwitch, @NonNull TextView stormapproachingTitle, @NonNull LinearLayout warningsLl, @NonNull EditText zipBox1, @NonNull EditText zipBox2, @NonNull EditText zipBox3) {
    this.rootView = rootView;
    this.followMeSwitch = followMeSwitch;
    this.lightningnearbyRl = lightningnearbyRl;
    this.lightningnearbySwitch = lightningnearbySwitch;
    this.lightningnearbyTitle = lightningnearbyTitle;
    this.saveBt = saveBt;
    this.severeWeatherDescriptionTv = severeWeatherDescriptionTv;
    this.severeWeatherHeaderTV = severeWeatherHeaderTV;
    this.severeWeatherLoadingUI = severeWeatherLoadingUI;
    this.stormapproachingRl = stormapproachingRl;
    this.stormapproachingSwitch = stormapproachingSwitch;
    this.stormapproachingTitle = stormapproachingTitle;
    this.warningsLl = warningsLl;
    this.zipBox1 = zipBox1;
    this.zipBox2 = zipBox2;
    this.zipBox3 = zipBox3;
  }

  /**
   * Returns the same FrameLayout stored in the public rootView field.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root are not applied.
   */
  @NonNull
  public static ActivitySevereWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySevereWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here lets the root get the parent's layout params without being added.
    // The addView below adds it when asked, so parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_severe_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySevereWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found, and the remaining views are not searched.
    missingId: {
      // findChildViewById searches the views under rootView, so the root itself is never matched
      // by an id.
      id = R.id.followMeSwitch;
      SwitchCompat followMeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (followMeSwitch == null) {
        break missingId;
      }
      id = R.id.lightningnearby_Rl;
      RelativeLayout lightningnearbyRl = ViewBindings.findChildViewById(rootView, id);
      if (lightningnearbyRl == null) {
        break missingId;
      }
      id = R.id.lightningnearby_switch;
      SwitchCompat lightningnearbySwitch = ViewBindings.findChildViewById(rootView, id);
      if (lightningnearbySwitch == null) {
        break missingId;
      }
      id = R.id.lightningnearby_title;
      TextView lightningnearbyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lightningnearbyTitle == null) {
        break missingId;
      }
      // saveBt is only bound here; the binding sets no click handling on it.
      id = R.id.saveBt;
      Button saveBt = ViewBindings.findChildViewById(rootView, id);
      if (saveBt == null) {
        break missingId;
      }
      id = R.id.severeWeatherDescriptionTv;
      TextView severeWeatherDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherDescriptionTv == null) {
        break missingId;
      }
      id = R.id.severeWeatherHeaderTV;
      TextView severeWeatherHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherHeaderTV == null) {
        break missingId;
      }
      id = R.id.severeWeather_loadingUI;
      FrameLayout severeWeatherLoadingUI = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherLoadingUI == null) {
        break missingId;
      }
      id = R.id.stormapproaching_Rl;
      RelativeLayout stormapproachingRl = ViewBindings.findChildViewById(rootView, id);
      if (stormapproachingRl == null) {
        break missingId;
      }
      id = R.id.stormapproaching_Switch;
      SwitchCompat stormapproachingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (stormapproachingSwitch == null) {
        break missingId;
      }
      id = R.id.stormapproaching_title;
      TextView stormapproachingTitle = ViewBindings.findChildViewById(rootView, id);
      if (stormapproachingTitle == null) {
        break missingId;
      }
      id = R.id.warnings_ll;
      LinearLayout warningsLl = ViewBindings.findChildViewById(rootView, id);
      if (warningsLl == null) {
        break missingId;
      }
      id = R.id.zipBox1;
      EditText zipBox1 = ViewBindings.findChildViewById(rootView, id);
      if (zipBox1 == null) {
        break missingId;
      }
      id = R.id.zipBox2;
      EditText zipBox2 = ViewBindings.findChildViewById(rootView, id);
      if (zipBox2 == null) {
        break missingId;
      }
      // The last of the 15 lookups; reaching the return means every view exists.
      id = R.id.zipBox3;
      EditText zipBox3 = ViewBindings.findChildViewById(rootView, id);
      if (zipBox3 == null) {
        break missingId;
      }
      // The cast needs the layout's root to be a FrameLayout.
      return new ActivitySevereWeatherBinding((FrameLayout) rootView, followMeSwitch, lightningnearbyRl, lightningnearbySwitch, lightningnearbyTitle, saveBt, severeWeatherDescriptionTv, severeWeatherHeaderTV, severeWeatherLoadingUI, stormapproachingRl, stormapproachingSwitch, stormapproachingTitle, warningsLl, zipBox1, zipBox2, zipBox3);
    }
    // The message names the missing id by its resource name, such as package:id/zipBox3 when only
    // that view is absent.
    NullPointerThrower.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
