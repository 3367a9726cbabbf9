/*
 * Binds the views of the article_detail_nativo_ad layout to typed fields, so callers reach each
 * child without looking it up by ID. inflate builds the view tree and hands it to bind. bind looks
 * up each child, stops at the first required one that is absent, and reports that child's resource
 * name. Two children, nativoAdTopRuler and topRule, are looked up without a check and may be null;
 * every other field is set once bind returns an instance. The root is stored twice, as rootView
 * and as nativoRootLayout.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_article_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ArticleDetailNativoAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nativoAdAuthorNameTv;

  @NonNull
  public final ImageView nativoAdChoicesIV;

  @NonNull
  public final TextView nativoAdDateTv;

  @NonNull
  public final Guideline nativoAdGuidelineLeft;

  @NonNull
  public final Guideline nativoAdGuidelineRight;

  @NonNull
  public final ImageView nativoAdImg;

  @NonNull
  public final TextView nativoAdPreviewTv;

  @NonNull
  public final TextView nativoAdTitleTv;

  /**
   * Null when the inflated layout has no view with this ID, since bind accepts its absence.
   */
  @Nullable
  public final View nativoAdTopRuler;

  /**
   * Same object as rootView; bind casts the root itself rather than finding a child.
   */
  @NonNull
  public final ConstraintLayout nativoRootLayout;

  @NonNull
  public final TextView nativoSponsoredTV;

  @Nullable
  public final View topRule;

  public ArticleDetailNativoAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nativoAdAuthorNameTv, @NonNull ImageView nativoAdChoicesIV,
      @NonNull TextView nativoAdDateTv, @NonNull Guideline nativoAdGuidelineLeft,
      @NonNull Guideline nativoAdGuidelineRight, @NonNull ImageView nativoAdImg,
      @NonNull TextView nativoAdPreviewTv, @NonNull TextView nativoAdTitleTv,
      @Nullable View nativoAdTopRuler, @NonNull ConstraintLayout nativoRootLayout,
      @NonNull TextView nativoSponsoredTV, @Nullable View topRule) {
    this.rootView = rootView;
    this.nativoAdAuthorNameTv = nativoAdAuthorNameTv;
    this.nativoAdChoicesIV = nativoAdChoicesIV;
    this.nativoAdDateTv = nativoAdDateTv;
    this.nativoAdGuidelineLeft = nativoAdGuidelineLeft;
    this.nativoAdGuidelineRight = nativoAdGuidelineRight;
    this.nativoAdImg = nativoAdImg;
    this.nativoAdPreviewTv = nativoAdPreviewTv;
    this.nativoAdTitleTv = nativoAdTitleTv;
    this.nativoAdTopRuler = nativoAdTopRuler;
    this.nativoRootLayout = nativoRootLayout;
    this.nativoSponsoredTV = nativoSponsoredTV;
    this.topRule = topRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailNativoAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailNativoAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still supplies layout
    // params for the root; attachment, when asked for, happens next through addView.
    View root = inflater.inflate(R.layout.article_detail_nativo_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailNativoAdBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent required lookup, so after a break out of the labelled block
    // the message names the missing view; if nativoAdDateTv is absent, id is R.id.nativoAdDateTv
    // when the break happens.
    int id;
    missingId: {
      id = R.id.nativoAdAuthorNameTv;
      TextView nativoAdAuthorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nativoAdAuthorNameTv == null) {
        break missingId;
      }

      id = R.id.nativoAdChoicesIV;
      ImageView nativoAdChoicesIV = ViewBindings.findChildViewById(rootView, id);
      if (nativoAdChoicesIV == null) {
        break missingId;
      }

      id = R.id.nativoAdDateTv;
      TextView nativoAdDateTv = ViewBindings.findChildViewById(rootView, id);
      if (nativoAdDateTv == null) {
        break missingId;
      }

      id = R.id.nativoAdGuidelineLeft;
      Guideline nativoAdGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (nativoAdGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.nativoAdGuidelineRight;
      Guideline nativoAdGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (nativoAdGuidelineRight == null) {
        break missingId;
      }

      id = R.id.nativoAdImg;
      ImageView nativoAdImg = ViewBindings.findChildViewById(rootView, id);
      if (nativoAdImg == null) {
        break missingId;
      }

      id = R.id.nativoAdPreviewTv;
      TextView nativoAdPreviewTv = ViewBindings.findChildViewById(rootView, id);
      if (nativoAdPreviewTv == null) {
        break missingId;
      }

      id = R.id.nativoAdTitleTv;
      TextView nativoAdTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (nativoAdTitleTv == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      View nativoAdTopRuler = ViewBindings.findChildViewById(rootView, R.id.nativoAdTopRuler);

      // The root must itself be a ConstraintLayout; otherwise the cast fails before the remaining
      // lookups run.
      ConstraintLayout nativoRootLayout = (ConstraintLayout) rootView;

      // id must be set again here because the optional lookup above passed its ID directly,
      // leaving id at R.id.nativoAdTitleTv; without this a missing nativoSponsoredTV would be
      // reported under the wrong name.
      id = R.id.nativoSponsoredTV;
      TextView nativoSponsoredTV = ViewBindings.findChildViewById(rootView, id);
      if (nativoSponsoredTV == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      View topRule = ViewBindings.findChildViewById(rootView, R.id.top_rule);

      // nativoRootLayout fills both the rootView and nativoRootLayout parameters.
      return new ArticleDetailNativoAdBinding(nativoRootLayout, nativoAdAuthorNameTv,
          nativoAdChoicesIV, nativoAdDateTv, nativoAdGuidelineLeft, nativoAdGuidelineRight,
          nativoAdImg, nativoAdPreviewTv, nativoAdTitleTv, nativoAdTopRuler, nativoRootLayout,
          nativoSponsoredTV, topRule);
    }
    // Reached only through a break; the numeric ID becomes its package:type/entry resource name,
    // and the message built from it is handed to NullPointerThrower.k.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
