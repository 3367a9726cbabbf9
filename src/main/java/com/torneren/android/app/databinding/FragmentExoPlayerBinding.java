/*
 * Binds the video player screen under a ConstraintLayout root: back and refresh buttons, an error
 * container and message, next-video and playlist overlays, the PlayerView and a loading spinner.
 * inflate loads R.layout.fragment_exo_player and passes its root to bind, which resolves the eight
 * children in field order before calling the constructor. A missing child cuts short the remaining
 * lookups and is reported through NullPointerThrower.k with its resource name.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;
import com.torneren.android.app.videoplayer.ui.NextVideoOverlayView;
import com.torneren.android.app.videoplayer.ui.PlaylistOverlayView;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class FragmentExoPlayerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final NextVideoOverlayView nextVideoOverlay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final PlaylistOverlayView playlistOverlay;

  @NonNull
  public final ProgressBar videoLoadingSpinner;

  @NonNull
  public final TextView videoOnErrorMessage;

  public FragmentExoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonRefresh, @NonNull LinearLayout errorContainer,
      @NonNull NextVideoOverlayView nextVideoOverlay, @NonNull PlayerView playerView,
      @NonNull PlaylistOverlayView playlistOverlay, @NonNull ProgressBar videoLoadingSpinner,
      @NonNull TextView videoOnErrorMessage) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonRefresh = buttonRefresh;
    this.errorContainer = errorContainer;
    this.nextVideoOverlay = nextVideoOverlay;
    this.playerView = playerView;
    this.playlistOverlay = playlistOverlay;
    this.videoLoadingSpinner = videoLoadingSpinner;
    this.videoOnErrorMessage = videoOnErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent, which is the view bind
    // must search, while parent is still used for layout params.
    View root = inflater.inflate(R.layout.fragment_exo_player, parent, false);
    if (attachToParent) {
      // Only runs for attachToParent true, and a null parent would be dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // Lookups stop at the first null. If buttonBack and buttonRefresh are found but errorContainer
    // is not, the break leaves id at R.id.errorContainer and the later lookups never run, so only
    // the first missing view is named even when several are absent.
    missingId: {
      id = R.id.buttonBack;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonRefresh;
      Button buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.nextVideoOverlay;
      NextVideoOverlayView nextVideoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (nextVideoOverlay == null) {
        break missingId;
      }

      // The id resource is player_view while the field is playerView. Renaming the field does not
      // change which id is looked up, and a missing view is reported as player_view.
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.playlistOverlay;
      PlaylistOverlayView playlistOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playlistOverlay == null) {
        break missingId;
      }

      id = R.id.videoLoadingSpinner;
      ProgressBar videoLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (videoLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.videoOnErrorMessage;
      TextView videoOnErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (videoOnErrorMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentExoPlayerBinding((ConstraintLayout) rootView, buttonBack, buttonRefresh,
          errorContainer, nextVideoOverlay, playerView, playlistOverlay, videoLoadingSpinner,
          videoOnErrorMessage);
    }
    // id holds the view that broke the block, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
