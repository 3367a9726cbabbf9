/*
 * Binds the playlist overlay layout to typed final fields: a close button, two guidelines and
 * three playlist rows. inflate adds the layout's views straight into a caller-supplied parent and
 * hands that parent to bind. bind looks up every required child by id and wraps each row view in
 * its own RowPlaylistItemBinding. The binding is built only after all six lookups succeed; the
 * first failed lookup ends the chain and reports the resource name of the missing id.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ViewPlaylistOverlayBinding implements ViewBinding {
  /**
   * When built through inflate, this is the parent the layout was inflated into, not a view
   * created from the layout itself.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView playlistOverlayCloseBt;

  /**
   * Each playlist row is held as a nested binding rather than a bare view, so the row's own
   * children are reached through it.
   */
  @NonNull
  public final RowPlaylistItemBinding playlistOverlayItemOne;

  @NonNull
  public final RowPlaylistItemBinding playlistOverlayItemThree;

  @NonNull
  public final RowPlaylistItemBinding playlistOverlayItemTwo;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Stores the references without checking them; bind checks each one for null before calling
   * this.
   */
  public ViewPlaylistOverlayBinding(@NonNull View rootView, @NonNull Guideline endGuideline,
      @NonNull ImageView playlistOverlayCloseBt,
      @NonNull RowPlaylistItemBinding playlistOverlayItemOne,
      @NonNull RowPlaylistItemBinding playlistOverlayItemThree,
      @NonNull RowPlaylistItemBinding playlistOverlayItemTwo,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.playlistOverlayCloseBt = playlistOverlayCloseBt;
    this.playlistOverlayItemOne = playlistOverlayItemOne;
    this.playlistOverlayItemThree = playlistOverlayItemThree;
    this.playlistOverlayItemTwo = playlistOverlayItemTwo;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaylistOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is added straight into parent and parent becomes the root, so a null parent is
    // handled before any inflating.
    if (parent == null) {
      NullPointerThrower.k("parent");
      return null;
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to it, which is
    // why bind searches parent and not a returned view.
    inflater.inflate(R.layout.view_playlist_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlaylistOverlayBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a break still holds the id that failed; if endGuideline
    // is found but the close button is not, the message names playlistOverlay_closeBt.
    int id;
    missingId: {
      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.playlistOverlay_closeBt;
      ImageView playlistOverlayCloseBt = ViewBindings.findChildViewById(rootView, id);
      if (playlistOverlayCloseBt == null) {
        break missingId;
      }

      id = R.id.playlistOverlay_itemOne;
      View playlistOverlayItemOne = ViewBindings.findChildViewById(rootView, id);
      if (playlistOverlayItemOne == null) {
        break missingId;
      }
      // The row is wrapped before the next id is looked up, so rows are bound in the order one,
      // three, two.
      RowPlaylistItemBinding binding_playlistOverlayItemOne = RowPlaylistItemBinding.bind(playlistOverlayItemOne);

      id = R.id.playlistOverlay_itemThree;
      View playlistOverlayItemThree = ViewBindings.findChildViewById(rootView, id);
      if (playlistOverlayItemThree == null) {
        break missingId;
      }
      RowPlaylistItemBinding binding_playlistOverlayItemThree = RowPlaylistItemBinding.bind(playlistOverlayItemThree);

      id = R.id.playlistOverlay_itemTwo;
      View playlistOverlayItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (playlistOverlayItemTwo == null) {
        break missingId;
      }
      RowPlaylistItemBinding binding_playlistOverlayItemTwo = RowPlaylistItemBinding.bind(playlistOverlayItemTwo);

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      return new ViewPlaylistOverlayBinding(rootView, endGuideline, playlistOverlayCloseBt,
          binding_playlistOverlayItemOne, binding_playlistOverlayItemThree,
          binding_playlistOverlayItemTwo, startGuideline);
    }
    // Reached only through a break, since the labelled block otherwise returns; the failing id is
    // turned into its resource name for the message passed to NullPointerThrower.k.
    NullPointerThrower.k("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
