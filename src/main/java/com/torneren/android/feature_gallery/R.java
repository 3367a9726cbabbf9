package com.torneren.android.feature_gallery;

public final class R {
    public static final class dimen {
        public static int gallery_detail_appbar_icon_size = 2131165476;
        public static int gallery_detail_appbar_padding = 2131165477;
        public static int gallery_item_margin_side = 2131165478;
        public static int gallery_item_margin_top = 2131165479;
        public static int gallery_item_padding_bottom = 2131165480;
        public static int gallery_recommended_img_width = 2131165483;
    }
    public static final class id {
        public static int appbarLayout = 2131427439;
        public static int galleryAppbarClose = 2131427960;
        public static int galleryAppbarShare = 2131427961;
        public static int galleryAppbarTitle = 2131427962;
        public static int galleryBottomMarginSpacer = 2131427963;
        public static int gallerySlideGuidelineLeft = 2131427964;
        public static int gallerySlideGuidelineRight = 2131427965;
        public static int gallerySlide_topHeader = 2131427966;
        public static int gallery_top_half = 2131427967;
        public static int mainContentContainer = 2131428112;
        public static int progressBar = 2131428437;
        public static int recGalleryImage = 2131428449;
        public static int recGallerySlideCount = 2131428450;
        public static int recGalleryTitle = 2131428451;
        public static int slideButton = 2131428554;
        public static int slideCaption = 2131428555;
        public static int slideCopyright = 2131428558;
        public static int slideCount = 2131428559;
        public static int slideRecycler = 2131428563;
        public static int slideTitle = 2131428564;
    }
    public static final class layout {
        public static int activity_browse_gallery = 2131623965;
        public static int gallery_recommended_item = 2131624087;
        public static int gallery_slide = 2131624088;
    }
}
