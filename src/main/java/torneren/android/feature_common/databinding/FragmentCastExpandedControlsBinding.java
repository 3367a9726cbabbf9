/*
 * Gives typed access to every view in the fragment_cast_expanded_controls layout: a FrameLayout
 * root plus sixteen children covering background images, the control rows, time and subtitle
 * labels, the seek bar and its container, a loading bar and the image buttons. Callers inflate or
 * bind once and then read the final fields instead of calling findViewById again. bind resolves
 * the children in a fixed order and stops at the first one that is absent. A message naming that
 * id is then passed to NullPointerThrower.k, so a layout edit that drops or renames any of these
 * ids is caught at bind time rather than later in use.
 */
package torneren.android.feature_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import torneren.android.feature_common.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class FragmentCastExpandedControlsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImageview2;

  @NonNull
  public final LinearLayout controllers;

  @NonNull
  public final ImageView expandedControlsBgIV;

  @NonNull
  public final ImageButton expandedControlsCCBt;

  @NonNull
  public final TextView expandedControlsCurrentTimeTV;

  @NonNull
  public final TextView expandedControlsDurationTV;

  @NonNull
  public final ImageButton expandedControlsForwardBt;

  @NonNull
  public final ProgressBar expandedControlsLoadingBar;

  @NonNull
  public final ImageButton expandedControlsPlayPauseBt;

  @NonNull
  public final ImageButton expandedControlsRewindBt;

  @NonNull
  public final SeekBar expandedControlsSeekbar;

  @NonNull
  public final RelativeLayout expandedControlsSeekbarContainer;

  @NonNull
  public final TextView expandedControlsSubtitleTV;

  @NonNull
  public final ImageButton expandedControlsVolumeBt;

  @NonNull
  public final LinearLayout playbackControls;

  /**
   * Typed as plain View, so the layout may use any widget class under this id.
   */
  @NonNull
  public final View view;

  /**
   * Stores the given views as they are, with no checks; bind is the only method shown that calls
   * it, and it passes only views it has already found.
   */
  public FragmentCastExpandedControlsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImageview2, @NonNull LinearLayout controllers,
      @NonNull ImageView expandedControlsBgIV, @NonNull ImageButton expandedControlsCCBt,
      @NonNull TextView expandedControlsCurrentTimeTV, @NonNull TextView expandedControlsDurationTV,
      @NonNull ImageButton expandedControlsForwardBt,
      @NonNull ProgressBar expandedControlsLoadingBar,
      @NonNull ImageButton expandedControlsPlayPauseBt,
      @NonNull ImageButton expandedControlsRewindBt, @NonNull SeekBar expandedControlsSeekbar,
      @NonNull RelativeLayout expandedControlsSeekbarContainer,
      @NonNull TextView expandedControlsSubtitleTV, @NonNull ImageButton expandedControlsVolumeBt,
      @NonNull LinearLayout playbackControls, @NonNull View view) {
    this.rootView = rootView;
    this.backgroundImageview2 = backgroundImageview2;
    this.controllers = controllers;
    this.expandedControlsBgIV = expandedControlsBgIV;
    this.expandedControlsCCBt = expandedControlsCCBt;
    this.expandedControlsCurrentTimeTV = expandedControlsCurrentTimeTV;
    this.expandedControlsDurationTV = expandedControlsDurationTV;
    this.expandedControlsForwardBt = expandedControlsForwardBt;
    this.expandedControlsLoadingBar = expandedControlsLoadingBar;
    this.expandedControlsPlayPauseBt = expandedControlsPlayPauseBt;
    this.expandedControlsRewindBt = expandedControlsRewindBt;
    this.expandedControlsSeekbar = expandedControlsSeekbar;
    this.expandedControlsSeekbarContainer = expandedControlsSeekbarContainer;
    this.expandedControlsSubtitleTV = expandedControlsSubtitleTV;
    this.expandedControlsVolumeBt = expandedControlsVolumeBt;
    this.playbackControls = playbackControls;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentCastExpandedControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCastExpandedControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cast_expanded_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every field must resolve for a binding to be built; there are no optional views in this
   * layout.
   */
  @NonNull
  public static FragmentCastExpandedControlsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the view that failed. For example, if
    // background_imageview2 and controllers are both found but expandedControlsBgIV is not, id
    // equals R.id.expandedControlsBgIV and the error names that view. If several ids are missing,
    // only the first one in this order is reported.
    missingId: {
      id = R.id.background_imageview2;
      ImageView backgroundImageview2 = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageview2 == null) {
        break missingId;
      }

      id = R.id.controllers;
      LinearLayout controllers = ViewBindings.findChildViewById(rootView, id);
      if (controllers == null) {
        break missingId;
      }

      id = R.id.expandedControlsBgIV;
      ImageView expandedControlsBgIV = ViewBindings.findChildViewById(rootView, id);
      if (expandedControlsBgIV == null) {
        break missingId;
      }

      id = R.id.expandedControlsCCBt;
      ImageButton expandedControlsCCBt = ViewBindings.findChildViewById(rootView, id);
      if (expandedControlsCCBt == null) {
        break missingId;
      }

      id = R.id.expandedControlsCurrentTimeTV;
      TextView expandedControlsCurrentTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (expandedControlsCurrentTimeTV == null) {
        break missingId;
      }

      id = R.id.expandedControlsDurationTV;
      TextView expandedControlsDurationTV = ViewBindings.findChildViewById(rootView, id);
      if (expandedControlsDurationTV == null) {
        break missingId;
      }

      id = R.id.expandedControlsForwardBt;
      ImageButton expandedControlsForwardBt = ViewBindings.findChildViewById(rootView, id);
      if (expandedControlsForwardBt == null) {
        break missingId;
      }

      id = R.id.expandedControlsLoadingBar;
      ProgressBar expandedControlsLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (expandedControlsLoadingBar == null) {
        break missingId;
      }

      id = R.id.expandedControlsPlayPauseBt;
      ImageButton expandedControlsPlayPauseBt = ViewBindings.findChildViewById(rootView, id);
      if (expandedControlsPlayPauseBt == null) {
        break missingId;
      }

      id = R.id.expandedControlsRewindBt;
      ImageButton expandedControlsRewindBt = ViewBindings.findChildViewById(rootView, id);
      if (expandedControlsRewindBt == null) {
        break missingId;
      }

      id = R.id.expandedControlsSeekbar;
      SeekBar expandedControlsSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (expandedControlsSeekbar == null) {
        break missingId;
      }

      id = R.id.expandedControlsSeekbarContainer;
      RelativeLayout expandedControlsSeekbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandedControlsSeekbarContainer == null) {
        break missingId;
      }

      id = R.id.expandedControlsSubtitleTV;
      TextView expandedControlsSubtitleTV = ViewBindings.findChildViewById(rootView, id);
      if (expandedControlsSubtitleTV == null) {
        break missingId;
      }

      id = R.id.expandedControlsVolumeBt;
      ImageButton expandedControlsVolumeBt = ViewBindings.findChildViewById(rootView, id);
      if (expandedControlsVolumeBt == null) {
        break missingId;
      }

      id = R.id.playback_controls;
      LinearLayout playbackControls = ViewBindings.findChildViewById(rootView, id);
      if (playbackControls == null) {
        break missingId;
      }

      // The last child to check; once it is found, all sixteen lookups have succeeded.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root itself is never looked up by id; it is only cast, so a layout whose root is not a
      // FrameLayout fails here with ClassCastException.
      return new FragmentCastExpandedControlsBinding((FrameLayout) rootView, backgroundImageview2,
          controllers, expandedControlsBgIV, expandedControlsCCBt, expandedControlsCurrentTimeTV,
          expandedControlsDurationTV, expandedControlsForwardBt, expandedControlsLoadingBar,
          expandedControlsPlayPauseBt, expandedControlsRewindBt, expandedControlsSeekbar,
          expandedControlsSeekbarContainer, expandedControlsSubtitleTV, expandedControlsVolumeBt,
          playbackControls, view);
    }
    // Only reached through a break, so id always belongs to a lookup that returned null.
    NullPointerThrower.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // Reached only if NullPointerThrower.k returns.
    return null;
  }
}
