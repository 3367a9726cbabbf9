/*
 * Wraps the linear_layout_container layout, whose binding exposes only its LinearLayout root and
 * no child views. With nothing to look up by id, bind checks only for a null root, then casts.
 */
package torneren.android.feature_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import torneren.android.feature_common.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class LinearLayoutContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LinearLayoutContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearLayoutContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linear_layout_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearLayoutContainerBinding bind(@NonNull View rootView) {
    // This check runs even though the parameter is annotated NonNull; on null, the parameter name
    // is passed to NullPointerThrower.k and no binding is made.
    if (rootView == null) {
      NullPointerThrower.k("rootView");
      return null;
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new LinearLayoutContainerBinding((LinearLayout) rootView);
  }
}
