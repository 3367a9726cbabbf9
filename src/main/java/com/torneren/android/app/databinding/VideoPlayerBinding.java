/*
 * Binds the video_player layout, whose root FrameLayout also fills the videoPlayer field, to a
 * holder of the root and twelve views. Both inflate overloads inflate the layout without attaching
 * it, optionally add it to a parent, and call bind. bind looks up eleven children by id and takes
 * videoPlayer from the root itself. It builds the binding only if every lookup succeeds. Otherwise
 * it passes the first missing id's resource name to NullPointerThrower.k and returns null.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class VideoPlayerBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageButton fullscreen;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final SeekBar mediacontrollerProgress;

  @NonNull
  public final LinearLayout progressModule;

  @NonNull
  public final TextView timeCurrent;

  @NonNull
  public final TextView timeEnd;

  @NonNull
  public final ConstraintLayout videoOverlayContainer;

  /**
   * Refers to the same FrameLayout object as rootView, because bind fills it by casting the root
   * rather than by a lookup.
   */
  @NonNull
  public final FrameLayout videoPlayer;

  @NonNull
  public final FrameLayout videoSpinner;

  @NonNull
  public final SurfaceView videoSurface;

  /**
   * Parameters are stored in the same order as the fields. rootView and videoPlayer both receive
   * the root from bind, so changing one reference here does not change the other.
   */
  public VideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull ImageButton fullscreen, @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull SeekBar mediacontrollerProgress, @NonNull LinearLayout progressModule,
      @NonNull TextView timeCurrent, @NonNull TextView timeEnd,
      @NonNull ConstraintLayout videoOverlayContainer, @NonNull FrameLayout videoPlayer,
      @NonNull FrameLayout videoSpinner, @NonNull SurfaceView videoSurface) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.fullscreen = fullscreen;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.mediacontrollerProgress = mediacontrollerProgress;
    this.progressModule = progressModule;
    this.timeCurrent = timeCurrent;
    this.timeEnd = timeEnd;
    this.videoOverlayContainer = videoOverlayContainer;
    this.videoPlayer = videoPlayer;
    this.videoSpinner = videoSpinner;
    this.videoSurface = videoSurface;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes are not converted into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root, which bind casts to FrameLayout,
    // even when a parent is given.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Lookups run in the order written. When several children are missing, the one reported is the
    // earliest in this sequence.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageButton fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.mediacontroller_progress;
      SeekBar mediacontrollerProgress = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerProgress == null) {
        break missingId;
      }

      id = R.id.progress_module;
      LinearLayout progressModule = ViewBindings.findChildViewById(rootView, id);
      if (progressModule == null) {
        break missingId;
      }

      id = R.id.time_current;
      TextView timeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (timeCurrent == null) {
        break missingId;
      }

      id = R.id.time_end;
      TextView timeEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeEnd == null) {
        break missingId;
      }

      id = R.id.video_overlay_container;
      ConstraintLayout videoOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlayContainer == null) {
        break missingId;
      }

      // This step has no lookup and cannot fail. id keeps the value from the step before, but
      // nothing breaks out before the next assignment, so the message stays accurate.
      FrameLayout videoPlayer = (FrameLayout) rootView;

      id = R.id.video_spinner;
      FrameLayout videoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (videoSpinner == null) {
        break missingId;
      }

      id = R.id.video_surface;
      SurfaceView videoSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoSurface == null) {
        break missingId;
      }

      // Both the root argument and videoPlayer are the same object, so getRoot() and videoPlayer
      // return one view.
      return new VideoPlayerBinding((FrameLayout) rootView, adContainer, fullscreen, imageView,
          imageView2, mediacontrollerProgress, progressModule, timeCurrent, timeEnd,
          videoOverlayContainer, videoPlayer, videoSpinner, videoSurface);
    }
    // getResourceName expands the failing id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    // Reached only if the call above returns normally, and then bind yields null.
    return null;
  }
}
