/*
 * Wraps the activity_browse_gallery layout so a gallery screen can reach its views without its own
 * lookups. inflate builds the tree and passes the root to bind. bind checks six child IDs in a
 * fixed order: the app bar layout, its close and share buttons and title, the content container
 * and the slide recycler. Only when all six are found does it build the binding. The fields are
 * final, so the holder always shows the views found at bind time, and getRoot returns the
 * RelativeLayout to use as the content view.
 */
package com.torneren.android.feature_gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torneren.android.feature_gallery.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivityBrowseGalleryBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageButton galleryAppbarClose;

  @NonNull
  public final Button galleryAppbarShare;

  @NonNull
  public final TextView galleryAppbarTitle;

  @NonNull
  public final CoordinatorLayout mainContentContainer;

  @NonNull
  public final RecyclerView slideRecycler;

  public ActivityBrowseGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageButton galleryAppbarClose,
      @NonNull Button galleryAppbarShare, @NonNull TextView galleryAppbarTitle,
      @NonNull CoordinatorLayout mainContentContainer, @NonNull RecyclerView slideRecycler) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.galleryAppbarClose = galleryAppbarClose;
    this.galleryAppbarShare = galleryAppbarShare;
    this.galleryAppbarTitle = galleryAppbarTitle;
    this.mainContentContainer = mainContentContainer;
    this.slideRecycler = slideRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowseGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowseGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false gives the root layout params from that
    // parent; attachment, if asked for, happens only through the addView below.
    View root = inflater.inflate(R.layout.activity_browse_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowseGalleryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first view not found. If the close
    // button and share button are present but the title is not, the reported ID is
    // R.id.galleryAppbarTitle.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.galleryAppbarClose;
      ImageButton galleryAppbarClose = ViewBindings.findChildViewById(rootView, id);
      if (galleryAppbarClose == null) {
        break missingId;
      }

      id = R.id.galleryAppbarShare;
      Button galleryAppbarShare = ViewBindings.findChildViewById(rootView, id);
      if (galleryAppbarShare == null) {
        break missingId;
      }

      id = R.id.galleryAppbarTitle;
      TextView galleryAppbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryAppbarTitle == null) {
        break missingId;
      }

      // The content container is matched as a CoordinatorLayout; a view of another type under this
      // ID fails the assignment with ClassCastException rather than breaking out.
      id = R.id.mainContentContainer;
      CoordinatorLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.slideRecycler;
      RecyclerView slideRecycler = ViewBindings.findChildViewById(rootView, id);
      if (slideRecycler == null) {
        break missingId;
      }

      // All six views were found by this point; the root itself must be a RelativeLayout, or the
      // cast throws.
      return new ActivityBrowseGalleryBinding((RelativeLayout) rootView, appbarLayout,
          galleryAppbarClose, galleryAppbarShare, galleryAppbarTitle, mainContentContainer,
          slideRecycler);
    }
    // Reached only after a break; the resource name of the last tried ID is built into the message
    // given to k.
    NullPointerThrower.k("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    return null;
  }
}
