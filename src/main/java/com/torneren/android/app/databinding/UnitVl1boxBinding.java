/*
 * Binds the views of a box layout (main image, logo image, title and button) to typed final
 * fields. inflate creates the tree from the layout resource and passes its root to bind. bind
 * finds the seven children by ID in field order and builds the binding only when all of them are
 * present. The root is typed as the custom linear layout, so bind expects this layout's own root
 * view.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torneren.android.app.customview.sizechangedlistener.CustomLinearLayout;
import com.torneren.android.app.R;
import net.sydalor.android.dispatch6.NullPointerThrower;

/** The views of R.layout.unit_vl1box. */
public final class UnitVl1boxBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as the custom linear layout.
   */
  @NonNull
  private final CustomLinearLayout rootView;
  @NonNull
  public final FrameLayout vl1boxImageContainer;
  /**
   * A Fresco drawee view; the logo image further down uses the same type.
   */
  @NonNull
  public final SimpleDraweeView vl1boxImageView;
  @NonNull
  public final LinearLayout vl1boxBottomContainer;
  @NonNull
  public final FrameLayout vl1boxLogoImageContainer;
  @NonNull
  public final SimpleDraweeView vl1boxLogoImageView;
  @NonNull
  public final TextView vl1boxTitleTV;
  @NonNull
  public final Button vl1boxCTABt;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private UnitVl1boxBinding(@NonNull CustomLinearLayout rootView, @NonNull FrameLayout vl1boxImageContainer, @NonNull SimpleDraweeView vl1boxImageView, @NonNull LinearLayout vl1boxBottomContainer, @NonNull FrameLayout vl1boxLogoImageContainer, @NonNull SimpleDraweeView vl1boxLogoImageView, @NonNull TextView vl1boxTitleTV, @NonNull Button vl1boxCTABt) {
    this.rootView = rootView;
    this.vl1boxImageContainer = vl1boxImageContainer;
    this.vl1boxImageView = vl1boxImageView;
    this.vl1boxBottomContainer = vl1boxBottomContainer;
    this.vl1boxLogoImageContainer = vl1boxLogoImageContainer;
    this.vl1boxLogoImageView = vl1boxLogoImageView;
    this.vl1boxTitleTV = vl1boxTitleTV;
    this.vl1boxCTABt = vl1boxCTABt;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitVl1boxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitVl1boxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here. Attaching happens below, so bind
    // receives this layout's root and not parent.
    View root = inflater.inflate(R.layout.unit_vl1box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitVl1boxBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. A null result breaks out with id still set, so the first
    // absent view in the order below is the one named.
    int id;
    missingId: {
      id = R.id.vl1boxImageContainer;
      FrameLayout vl1boxImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (vl1boxImageContainer == null) {
        break missingId;
      }
      id = R.id.vl1boxImageView;
      SimpleDraweeView vl1boxImageView = ViewBindings.findChildViewById(rootView, id);
      if (vl1boxImageView == null) {
        break missingId;
      }
      id = R.id.vl1boxBottomContainer;
      LinearLayout vl1boxBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (vl1boxBottomContainer == null) {
        break missingId;
      }
      id = R.id.vl1boxLogoImageContainer;
      FrameLayout vl1boxLogoImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (vl1boxLogoImageContainer == null) {
        break missingId;
      }
      id = R.id.vl1boxLogoImageView;
      SimpleDraweeView vl1boxLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (vl1boxLogoImageView == null) {
        break missingId;
      }
      id = R.id.vl1boxTitleTV;
      TextView vl1boxTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (vl1boxTitleTV == null) {
        break missingId;
      }
      id = R.id.vl1boxCTABt;
      Button vl1boxCTABt = ViewBindings.findChildViewById(rootView, id);
      if (vl1boxCTABt == null) {
        break missingId;
      }
      // The cast requires rootView to be this layout's root, a CustomLinearLayout; passing a child
      // or another view type fails here.
      return new UnitVl1boxBinding((CustomLinearLayout) rootView, vl1boxImageContainer, vl1boxImageView, vl1boxBottomContainer, vl1boxLogoImageContainer, vl1boxLogoImageView, vl1boxTitleTV, vl1boxCTABt);
    }
    // Resolves the numeric ID to its resource name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The text built from that name goes to NullPointerThrower.k.
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
