/*
 * Binds the appbar_content layout, whose root is the custom HTVContentAppbar view, and exposes its
 * back, save, share and title children. ActivityWebviewBinding.bind calls bind on the view it
 * finds under R.id.appbar, and inflate here does the same for a standalone copy. bind looks up the
 * four children in order and builds the binding only if all of them are present. A miss sends the
 * failed id's resource name in a message to NullPointerThrower.k.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;
import com.torneren.android.app.customview.appbar.HTVContentAppbar;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class AppbarContentBinding implements ViewBinding {
  @NonNull
  public final HTVContentAppbar root;

  /**
   * Typed as TextView. The generic lookup casts to this field's type, so the layout must use a
   * TextView or a subclass under this id.
   */
  @NonNull
  public final TextView appbarBackArrow;

  /**
   * appbarSaveIV is a TextView while appbarShareIV is an ImageView. Each lookup casts to the
   * declared type, so changing a view's class in the layout means changing its field here too.
   */
  @NonNull
  public final TextView appbarSaveIV;

  @NonNull
  public final ImageView appbarShareIV;

  @NonNull
  public final TextView appbarTitleTV;

  public AppbarContentBinding(@NonNull HTVContentAppbar rootView,
      @NonNull TextView appbarBackArrow, @NonNull TextView appbarSaveIV,
      @NonNull ImageView appbarShareIV, @NonNull TextView appbarTitleTV) {
    this.root = rootView;
    this.appbarBackArrow = appbarBackArrow;
    this.appbarSaveIV = appbarSaveIV;
    this.appbarShareIV = appbarShareIV;
    this.appbarTitleTV = appbarTitleTV;
  }

  @Override
  @NonNull
  public HTVContentAppbar getRoot() {
    return root;
  }

  @NonNull
  public static AppbarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The view joins parent only through the addView call below,
    // when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.appbar_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first missing child; if the back arrow and the title are both absent,
      // only appbar_back_arrow is named.
      id = R.id.appbar_back_arrow;
      TextView appbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (appbarBackArrow == null) {
        break missingId;
      }

      id = R.id.appbarSaveIV;
      TextView appbarSaveIV = ViewBindings.findChildViewById(rootView, id);
      if (appbarSaveIV == null) {
        break missingId;
      }

      id = R.id.appbarShareIV;
      ImageView appbarShareIV = ViewBindings.findChildViewById(rootView, id);
      if (appbarShareIV == null) {
        break missingId;
      }

      id = R.id.appbarTitleTV;
      TextView appbarTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (appbarTitleTV == null) {
        break missingId;
      }

      // The cast means bind accepts only an HTVContentAppbar root. Any other view ends with a
      // ClassCastException, and only after all four child lookups have passed.
      return new AppbarContentBinding((HTVContentAppbar) rootView, appbarBackArrow, appbarSaveIV,
          appbarShareIV, appbarTitleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
