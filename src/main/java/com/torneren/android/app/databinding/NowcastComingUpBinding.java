/*
 * Binds the nowcast_coming_up layout to five child views: three required TextViews and two
 * optional views that may be null. Each required lookup stops the search on failure and leads to
 * NullPointerThrower.k with that view's resource name. The inflate overloads build the tree,
 * optionally attach it, and route through bind. The root is kept as a plain View, so bind makes no
 * cast and accepts any root type.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class NowcastComingUpBinding implements ViewBinding {
  public final View rootView;

  /**
   * Null when no view with this ID exists under the root, so callers must check it before use. The
   * same holds for nowcastPlayBtn.
   */
  @Nullable
  public final View nowcastComingPlayBg;

  @NonNull
  public final TextView nowcastCta;

  @NonNull
  public final TextView nowcastHeadline;

  @Nullable
  public final FrameLayout nowcastPlayBtn;

  @NonNull
  public final TextView nowcastTitle;

  public NowcastComingUpBinding(@NonNull View rootView, @Nullable View nowcastComingPlayBg,
      @NonNull TextView nowcastCta, @NonNull TextView nowcastHeadline,
      @Nullable FrameLayout nowcastPlayBtn, @NonNull TextView nowcastTitle) {
    this.rootView = rootView;
    this.nowcastComingPlayBg = nowcastComingPlayBg;
    this.nowcastCta = nowcastCta;
    this.nowcastHeadline = nowcastHeadline;
    this.nowcastPlayBtn = nowcastPlayBtn;
    this.nowcastTitle = nowcastTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NowcastComingUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowcastComingUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nowcast_coming_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowcastComingUpBinding bind(@NonNull View rootView) {
    // Optional views are looked up without a null check.
    View nowcastComingPlayBg = ViewBindings.findChildViewById(rootView, R.id.nowcastComingPlayBg);
    int id;
    missingId: {
      id = R.id.nowcast_cta;
      TextView nowcastCta = ViewBindings.findChildViewById(rootView, id);
      if (nowcastCta == null) {
        break missingId;
      }

      id = R.id.nowcast_headline;
      TextView nowcastHeadline = ViewBindings.findChildViewById(rootView, id);
      if (nowcastHeadline == null) {
        break missingId;
      }

      // This optional lookup does not assign id, so a later failure still reports the required
      // view being resolved. For example, with both the play button and the title absent, the
      // message names R.id.nowcast_title.
      FrameLayout nowcastPlayBtn = ViewBindings.findChildViewById(rootView, R.id.nowcast_play_btn);

      id = R.id.nowcast_title;
      TextView nowcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (nowcastTitle == null) {
        break missingId;
      }

      // Both optional values are passed through exactly as found, including null.
      return new NowcastComingUpBinding(rootView, nowcastComingPlayBg, nowcastCta, nowcastHeadline,
          nowcastPlayBtn, nowcastTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    // This is reached only if k0.k returns.
    return null;
  }
}
