package com.torneren.android.feature_author_details;

/** Application-specific resources. */
public final class R {

  /** Contains the integer resources. */
  public static final class integer {
    public static int author_detail_image_dimension = 2131492869;
  }

  /** Contains the layout resources. */
  public static final class layout {
    public static int activity_detail_author = 2131623972;
    public static int include_author_social = 2131624093;
  }

  /** Contains the color resources. */
  public static final class color {
    public static int social_icons_color = 2131100750;
  }

  /** Contains the id resources. */
  public static final class id {
    public static int ad_frag_container = 2131427407;
    public static int appbarLayout = 2131427439;
    public static int authorBioScroll = 2131427478;
    public static int authorBioTv = 2131427479;
    public static int authorCredentials = 2131427481;
    public static int authorImage = 2131427482;
    public static int authorNameTv = 2131427485;
    public static int authorSocialLinks = 2131427486;
    public static int authorTitleTv = 2131427487;
    public static int author_header_bg = 2131427488;
    public static int collapsing_toolbar = 2131427590;
    public static int collapsing_toolbar_author_container = 2131427591;
    public static int errorTimeoutView = 2131427818;
    public static int errorView = 2131427819;
    public static int loadingView = 2131428087;
    public static int mainContentContainer = 2131428112;
    public static int navEmail = 2131428278;
    public static int navFb = 2131428279;
    public static int navTwitter = 2131428280;
    public static int toolbar = 2131428741;
    public static int toolbarBackArrow = 2131428742;
    public static int toolbarTitleTV = 2131428743;
  }
}
