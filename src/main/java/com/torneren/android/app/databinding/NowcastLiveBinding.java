/*
 * Holds typed references to the views of the nowcast_live layout: a ConstraintLayout root, three
 * TextViews and one FrameLayout. Both inflate overloads lead into bind. bind looks up each child
 * by ID in a fixed order and stops at the first one it does not find, so the object is built only
 * when all four children are present. Every field is final and is set once in the constructor.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class NowcastLiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nowcastCta;

  @NonNull
  public final TextView nowcastHeadline;

  @NonNull
  public final FrameLayout nowcastLivePlayBg;

  @NonNull
  public final TextView nowcastTitle;

  public NowcastLiveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nowcastCta,
      @NonNull TextView nowcastHeadline, @NonNull FrameLayout nowcastLivePlayBg,
      @NonNull TextView nowcastTitle) {
    this.rootView = rootView;
    this.nowcastCta = nowcastCta;
    this.nowcastHeadline = nowcastHeadline;
    this.nowcastLivePlayBg = nowcastLivePlayBg;
    this.nowcastTitle = nowcastTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowcastLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowcastLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, which lets parent supply the layout params while this
    // method decides whether to attach it. When attachToParent is true, parent must be non-null,
    // or the addView call throws.
    View root = inflater.inflate(R.layout.nowcast_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowcastLiveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so that a missing one can be reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the reporting code below, with id
    // still holding the ID that was not found. For example, if nowcast_headline is absent, id
    // equals R.id.nowcast_headline when the block exits.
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

      id = R.id.nowcastLivePlayBg;
      FrameLayout nowcastLivePlayBg = ViewBindings.findChildViewById(rootView, id);
      if (nowcastLivePlayBg == null) {
        break missingId;
      }

      id = R.id.nowcast_title;
      TextView nowcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (nowcastTitle == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed. The unchecked cast expects the
      // layout's root to be a ConstraintLayout.
      return new NowcastLiveBinding((ConstraintLayout) rootView, nowcastCta, nowcastHeadline,
          nowcastLivePlayBg, nowcastTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
