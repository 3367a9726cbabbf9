/*
 * Binds the exo_player_control_view layout, a ConstraintLayout root holding a media player's
 * controls. These include buttons and text views for playback, position and screen modes, a
 * DefaultTimeBar, a MediaRouteButton and two Barrier helpers. bind looks up all sixteen children
 * by id in a fixed order and constructs the binding only when every lookup succeeds. The first
 * absent child stops the search, and its id is passed in a message to NullPointerThrower.k.
 * inflate creates the tree and then runs the same bind.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ExoPlayerControlViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomControlsBg;

  @NonNull
  public final ImageButton closedCaptionsButton;

  /**
   * bind requires both the enter and the exit fullscreen button, so the layout must contain each
   * of them.
   */
  @NonNull
  public final ImageButton enterFullscreenButton;

  @NonNull
  public final ImageButton enterPipModeButton;

  @NonNull
  public final ImageButton exitFullscreenButton;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  /**
   * media3's DefaultTimeBar; like every other child, it is required.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final LinearLayout exoTopControls;

  /**
   * A MediaRouteButton from androidx.mediarouter; if it is absent, bind fails as it would for any
   * other child.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  /**
   * A ConstraintLayout Barrier takes the edge of the views it references; it is a View with an id,
   * so bind finds and requires it like any widget.
   */
  @NonNull
  public final Barrier progressBarBarrier;

  @NonNull
  public final ImageButton showPlaylistBt;

  /**
   * The second Barrier, which follows the same lookup rule as progressBarBarrier.
   */
  @NonNull
  public final Barrier upperControlsRowBarrier;

  /**
   * Takes the views bind has already found and does no checks of its own, so direct callers must
   * pass matching children of the same tree.
   */
  public ExoPlayerControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomControlsBg, @NonNull ImageButton closedCaptionsButton,
      @NonNull ImageButton enterFullscreenButton, @NonNull ImageButton enterPipModeButton,
      @NonNull ImageButton exitFullscreenButton, @NonNull TextView exoDuration,
      @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPlayPause, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRew,
      @NonNull LinearLayout exoTopControls, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull Barrier progressBarBarrier, @NonNull ImageButton showPlaylistBt,
      @NonNull Barrier upperControlsRowBarrier) {
    this.rootView = rootView;
    this.bottomControlsBg = bottomControlsBg;
    this.closedCaptionsButton = closedCaptionsButton;
    this.enterFullscreenButton = enterFullscreenButton;
    this.enterPipModeButton = enterPipModeButton;
    this.exitFullscreenButton = exitFullscreenButton;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.exoTopControls = exoTopControls;
    this.mediaRouteButton = mediaRouteButton;
    this.progressBarBarrier = progressBarBarrier;
    this.showPlaylistBt = showPlaylistBt;
    this.upperControlsRowBarrier = upperControlsRowBarrier;
  }

  /**
   * Returns the ConstraintLayout type rather than View, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so a non-null parent only lends layout params;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.exo_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // The sixteen lookups run in declaration order. For example, if exo_position and
    // showPlaylistBt are both absent, exo_position is reported and nothing after it is searched.
    missingId: {
      id = R.id.bottomControlsBg;
      FrameLayout bottomControlsBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlsBg == null) {
        break missingId;
      }

      id = R.id.closedCaptionsButton;
      ImageButton closedCaptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (closedCaptionsButton == null) {
        break missingId;
      }

      id = R.id.enterFullscreenButton;
      ImageButton enterFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (enterFullscreenButton == null) {
        break missingId;
      }

      id = R.id.enterPipModeButton;
      ImageButton enterPipModeButton = ViewBindings.findChildViewById(rootView, id);
      if (enterPipModeButton == null) {
        break missingId;
      }

      id = R.id.exitFullscreenButton;
      ImageButton exitFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (exitFullscreenButton == null) {
        break missingId;
      }

      // From here some ids use snake_case while the fields use camelCase; the R.id name, not the
      // field name, is what appears in the error message.
      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.exo_top_controls;
      LinearLayout exoTopControls = ViewBindings.findChildViewById(rootView, id);
      if (exoTopControls == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      // Barriers are looked up like visible widgets, so removing either one from the layout makes
      // bind fail, even though a Barrier draws nothing.
      id = R.id.progressBarBarrier;
      Barrier progressBarBarrier = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBarrier == null) {
        break missingId;
      }

      id = R.id.showPlaylistBt;
      ImageButton showPlaylistBt = ViewBindings.findChildViewById(rootView, id);
      if (showPlaylistBt == null) {
        break missingId;
      }

      id = R.id.upperControlsRowBarrier;
      Barrier upperControlsRowBarrier = ViewBindings.findChildViewById(rootView, id);
      if (upperControlsRowBarrier == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails only after all sixteen lookups
      // have already succeeded.
      return new ExoPlayerControlViewBinding((ConstraintLayout) rootView, bottomControlsBg,
          closedCaptionsButton, enterFullscreenButton, enterPipModeButton, exitFullscreenButton,
          exoDuration, exoFfwd, exoPlayPause, exoPosition, exoProgress, exoRew, exoTopControls,
          mediaRouteButton, progressBarBarrier, showPlaylistBt, upperControlsRowBarrier);
    }
    // For example, with no upperControlsRowBarrier the message ends in
    // ":id/upperControlsRowBarrier", the last id checked.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
