/*
 * Wraps the row_playlist_item layout, whose root is itself the only TextView, so rootView and
 * playlistTitle are the same view. bind performs no child lookups; it only checks for null and
 * casts.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class RowPlaylistItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView playlistTitle;

  public RowPlaylistItemBinding(@NonNull TextView rootView, @NonNull TextView playlistTitle) {
    this.rootView = rootView;
    this.playlistTitle = playlistTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached only on request, which means parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlaylistItemBinding bind(@NonNull View rootView) {
    // A null root is passed to NullPointerThrower.k along with the parameter name, and the method
    // then returns null.
    if (rootView== null) {
      NullPointerThrower.k("rootView");
      return null;
    }

    // The title is the root view, so a cast takes the place of a lookup. A root that is not a
    // TextView fails here with a ClassCastException.
    TextView playlistTitle = (TextView) rootView;

    return new RowPlaylistItemBinding((TextView) rootView, playlistTitle);
  }
}
