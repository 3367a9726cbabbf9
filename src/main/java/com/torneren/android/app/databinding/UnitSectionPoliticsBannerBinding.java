/*
 * Binds the unit_section_politics_banner layout: a CustomConstraintLayout root with a Fresco
 * SimpleDraweeView and a TextView. The inflate overloads pass the root to bind. bind finds the
 * image first, then the title, and keeps the root as both rootView and
 * sectionPoliticsBannerContainer. The constructor takes its views in a different order from the
 * fields, so any caller must follow the parameter list.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torneren.android.app.R;
import com.torneren.android.app.customview.sizechangedlistener.CustomConstraintLayout;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class UnitSectionPoliticsBannerBinding implements ViewBinding {
  @NonNull
  public final CustomConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView politicsBannerImage;

  @NonNull
  public final TextView politicsBannerTitleTV;

  /**
   * The same object as rootView when the instance comes from bind.
   */
  @NonNull
  public final CustomConstraintLayout sectionPoliticsBannerContainer;

  /**
   * The order is title, image, root, container, which differs from the field order; swapping the
   * two CustomConstraintLayout arguments compiles without error.
   */
  public UnitSectionPoliticsBannerBinding(@NonNull TextView politicsBannerTitleTV,
      @NonNull SimpleDraweeView politicsBannerImage, @NonNull CustomConstraintLayout rootView,
      @NonNull CustomConstraintLayout sectionPoliticsBannerContainer) {
    this.rootView = rootView;
    this.politicsBannerImage = politicsBannerImage;
    this.politicsBannerTitleTV = politicsBannerTitleTV;
    this.sectionPoliticsBannerContainer = sectionPoliticsBannerContainer;
  }

  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitSectionPoliticsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitSectionPoliticsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.unit_section_politics_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitSectionPoliticsBannerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The image is looked up before the title, so if both are missing, the image's id is the one
      // reported.
      id = R.id.politicsBannerImage;
      SimpleDraweeView politicsBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (politicsBannerImage == null) {
        break missingId;
      }

      id = R.id.politicsBannerTitleTV;
      TextView politicsBannerTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (politicsBannerTitleTV == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the container is the root itself, cast.
      CustomConstraintLayout sectionPoliticsBannerContainer = (CustomConstraintLayout) rootView;

      // The same root object is passed as both rootView and sectionPoliticsBannerContainer, in the
      // constructor's title, image, root, container order.
      return new UnitSectionPoliticsBannerBinding(politicsBannerTitleTV, politicsBannerImage,
          sectionPoliticsBannerContainer, sectionPoliticsBannerContainer);
    }
    // id still holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
