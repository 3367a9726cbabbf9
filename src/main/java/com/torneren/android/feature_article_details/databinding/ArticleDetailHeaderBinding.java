/*
 * Gives typed access to every bound view of the article_detail_header layout, whose root is a
 * LinearLayout. inflate builds the tree and hands its root to bind, which looks up each required
 * child in a fixed order and stops at the first one absent. An included sub-layout is wrapped in
 * its own binding rather than exposed as a plain view. After a miss, the failing id is turned into
 * its resource name and passed to NullPointerThrower.k, and bind then returns null.
 */
package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torneren.android.app.customview.HTVArticleHeaderView;
import com.torneren.android.app.customview.map.HTVMapView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_article_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ArticleDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleHeader;

  @NonNull
  public final FrameLayout topImageContainer;

  @NonNull
  public final HTVArticleHeaderView detailHeaderTopHeader;

  @NonNull
  public final HTVMapView htvMapView;

  @NonNull
  public final TextView nextStoryLabel;

  @NonNull
  public final TextView articleWorkTypeTv;

  @NonNull
  public final TextView articleTitleTv;

  @NonNull
  public final TextView articleSubtitleTv;

  @NonNull
  public final TextView articleLegalHeader;

  @NonNull
  public final View legalHeaderTopDivider;

  @NonNull
  public final View legalHeaderBottomDivider;

  @NonNull
  public final LinearLayout articleAuthorContainer;

  @NonNull
  public final SimpleDraweeView articleAuthorImg;

  @NonNull
  public final TextView articleAuthorNameTv;

  @NonNull
  public final TextView articleAuthorTitleTv;

  @NonNull
  public final TextView articleDateTv;

  @NonNull
  public final SimpleDraweeView detailBrandingImg;

  @NonNull
  public final TextView detailBrandingTv;

  @NonNull
  public final LinearLayout articleSocial;

  @NonNull
  public final View authorBottomDivider;

  @NonNull
  public final LinearLayout articleHeaderAdAndLabelContainer;

  @NonNull
  public final TextView articleHeaderAdLabel;

  @NonNull
  public final LinearLayout articleHeaderAdContainer;

  /**
   * Binding for the included eligibility sub-layout, built by ViciniDetailEligibilityBinding.bind
   * from the view found under viciniEligibilityView, so that sub-layout's children are reached
   * through this object.
   */
  @NonNull
  public final ViciniDetailEligibilityBinding viciniEligibilityView;

  /**
   * Takes every looked-up view but not the header alias; within this class only bind calls it,
   * after all lookups have succeeded.
   */
  private ArticleDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout topImageContainer, @NonNull HTVArticleHeaderView detailHeaderTopHeader, @NonNull HTVMapView htvMapView, @NonNull TextView nextStoryLabel, @NonNull TextView articleWorkTypeTv, @NonNull TextView articleTitleTv, @NonNull TextView articleSubtitleTv, @NonNull TextView articleLegalHeader, @NonNull View legalHeaderTopDivider, @NonNull View legalHeaderBottomDivider, @NonNull LinearLayout articleAuthorContainer, @NonNull SimpleDraweeView articleAuthorImg, @NonNull TextView articleAuthorNameTv, @NonNull TextView articleAuthorTitleTv, @NonNull TextView articleDateTv, @NonNull SimpleDraweeView detailBrandingImg, @NonNull TextView detailBrandingTv, @NonNull LinearLayout articleSocial, @NonNull View authorBottomDivider, @NonNull LinearLayout articleHeaderAdAndLabelContainer, @NonNull TextView articleHeaderAdLabel, @NonNull LinearLayout articleHeaderAdContainer, @NonNull ViciniDetailEligibilityBinding viciniEligibilityView) {
    this.rootView = rootView;
    // articleHeader and rootView name the same LinearLayout, because findChildViewById looks only
    // below the root and cannot return the root itself.
    this.articleHeader = rootView;
    this.topImageContainer = topImageContainer;
    this.detailHeaderTopHeader = detailHeaderTopHeader;
    this.htvMapView = htvMapView;
    this.nextStoryLabel = nextStoryLabel;
    this.articleWorkTypeTv = articleWorkTypeTv;
    this.articleTitleTv = articleTitleTv;
    this.articleSubtitleTv = articleSubtitleTv;
    this.articleLegalHeader = articleLegalHeader;
    this.legalHeaderTopDivider = legalHeaderTopDivider;
    this.legalHeaderBottomDivider = legalHeaderBottomDivider;
    this.articleAuthorContainer = articleAuthorContainer;
    this.articleAuthorImg = articleAuthorImg;
    this.articleAuthorNameTv = articleAuthorNameTv;
    this.articleAuthorTitleTv = articleAuthorTitleTv;
    this.articleDateTv = articleDateTv;
    this.detailBrandingImg = detailBrandingImg;
    this.detailBrandingTv = detailBrandingTv;
    this.articleSocial = articleSocial;
    this.authorBottomDivider = authorBottomDivider;
    this.articleHeaderAdAndLabelContainer = articleHeaderAdAndLabelContainer;
    this.articleHeaderAdLabel = articleHeaderAdLabel;
    this.articleHeaderAdContainer = articleHeaderAdContainer;
    this.viciniEligibilityView = viciniEligibilityView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has no container from which to build the root's layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; the inflater
    // itself never attaches here.
    View root = inflater.inflate(R.layout.article_detail_header, parent, false);
    // Attaching by hand happens before bind runs, so a missing view is reported only after the
    // root is already in the parent; attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id of the first view not
    // found.
    int id;
    // Each lookup below breaks out of this labelled block on null, so only a complete set of views
    // reaches the constructor.
    missingId: {
      // Lookups run in field order; for example, if topImageContainer is present but
      // detailHeader_topHeader is not, id ends as R.id.detailHeader_topHeader and every later
      // lookup is skipped.
      id = R.id.topImageContainer;
      FrameLayout topImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (topImageContainer == null) {
        break missingId;
      }

      id = R.id.detailHeader_topHeader;
      HTVArticleHeaderView detailHeaderTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailHeaderTopHeader == null) {
        break missingId;
      }

      id = R.id.htvMapView;
      HTVMapView htvMapView = ViewBindings.findChildViewById(rootView, id);
      if (htvMapView == null) {
        break missingId;
      }

      id = R.id.nextStoryLabel;
      TextView nextStoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextStoryLabel == null) {
        break missingId;
      }

      id = R.id.articleWorkTypeTv;
      TextView articleWorkTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (articleWorkTypeTv == null) {
        break missingId;
      }

      id = R.id.articleTitleTv;
      TextView articleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleTv == null) {
        break missingId;
      }

      id = R.id.articleSubtitleTv;
      TextView articleSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (articleSubtitleTv == null) {
        break missingId;
      }

      id = R.id.articleLegalHeader;
      TextView articleLegalHeader = ViewBindings.findChildViewById(rootView, id);
      if (articleLegalHeader == null) {
        break missingId;
      }

      // The two legal-header dividers are typed as plain View, so any view class under these ids
      // is accepted.
      id = R.id.legalHeaderTopDivider;
      View legalHeaderTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (legalHeaderTopDivider == null) {
        break missingId;
      }

      id = R.id.legalHeaderBottomDivider;
      View legalHeaderBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (legalHeaderBottomDivider == null) {
        break missingId;
      }

      id = R.id.articleAuthorContainer;
      LinearLayout articleAuthorContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleAuthorContainer == null) {
        break missingId;
      }

      id = R.id.articleAuthorImg;
      SimpleDraweeView articleAuthorImg = ViewBindings.findChildViewById(rootView, id);
      if (articleAuthorImg == null) {
        break missingId;
      }

      id = R.id.articleAuthorNameTv;
      TextView articleAuthorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (articleAuthorNameTv == null) {
        break missingId;
      }

      id = R.id.articleAuthorTitleTv;
      TextView articleAuthorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (articleAuthorTitleTv == null) {
        break missingId;
      }

      id = R.id.articleDateTv;
      TextView articleDateTv = ViewBindings.findChildViewById(rootView, id);
      if (articleDateTv == null) {
        break missingId;
      }

      id = R.id.detailBrandingImg;
      SimpleDraweeView detailBrandingImg = ViewBindings.findChildViewById(rootView, id);
      if (detailBrandingImg == null) {
        break missingId;
      }

      id = R.id.detailBrandingTv;
      TextView detailBrandingTv = ViewBindings.findChildViewById(rootView, id);
      if (detailBrandingTv == null) {
        break missingId;
      }

      // Only the containers themselves are bound; any views inside articleSocial or the ad
      // containers get no fields of their own.
      id = R.id.articleSocial;
      LinearLayout articleSocial = ViewBindings.findChildViewById(rootView, id);
      if (articleSocial == null) {
        break missingId;
      }

      id = R.id.authorBottomDivider;
      View authorBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (authorBottomDivider == null) {
        break missingId;
      }

      id = R.id.articleHeaderAdAndLabelContainer;
      LinearLayout articleHeaderAdAndLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleHeaderAdAndLabelContainer == null) {
        break missingId;
      }

      id = R.id.articleHeaderAdLabel;
      TextView articleHeaderAdLabel = ViewBindings.findChildViewById(rootView, id);
      if (articleHeaderAdLabel == null) {
        break missingId;
      }

      id = R.id.articleHeaderAdContainer;
      LinearLayout articleHeaderAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleHeaderAdContainer == null) {
        break missingId;
      }

      // The included layout is found as a plain View first; only its presence is checked by this
      // labelled block.
      id = R.id.viciniEligibilityView;
      View viciniEligibilityView = ViewBindings.findChildViewById(rootView, id);
      if (viciniEligibilityView == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children; a miss there is handled by
      // ViciniDetailEligibilityBinding.bind, not by this method's labelled block.
      ViciniDetailEligibilityBinding binding_viciniEligibilityView = ViciniDetailEligibilityBinding.bind(viciniEligibilityView);

      // The cast requires the inflated root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ArticleDetailHeaderBinding((LinearLayout) rootView, topImageContainer, detailHeaderTopHeader, htvMapView, nextStoryLabel, articleWorkTypeTv, articleTitleTv, articleSubtitleTv, articleLegalHeader, legalHeaderTopDivider, legalHeaderBottomDivider, articleAuthorContainer, articleAuthorImg, articleAuthorNameTv, articleAuthorTitleTv, articleDateTv, detailBrandingImg, detailBrandingTv, articleSocial, authorBottomDivider, articleHeaderAdAndLabelContainer, articleHeaderAdLabel, articleHeaderAdContainer, binding_viciniEligibilityView);
    }
    // getResourceName yields the full package:type/entry form, so the message names the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // If NullPointerThrower.k returns normally, bind falls through to return null.
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
