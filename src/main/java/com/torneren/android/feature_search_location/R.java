package com.torneren.android.feature_search_location;

public final class R {

    public static final class dimen {
        public static int search_location_default_margin = 2131166538;
        public static int search_location_item_distance_from_img = 2131166539;
        public static int search_location_item_text_size = 2131166540;
        public static int search_location_message_text_size = 2131166541;
        public static int search_location_sub_title_text_size = 2131166542;
        public static int search_location_title_text_size = 2131166543;
    }

    public static final class drawable {
        public static int ic_arrow_back = 2131231108;
        public static int ic_current_location_arrow = 2131231124;
        public static int ic_pin = 2131231312;
        public static int location_list_item_divider = 2131231381;
        public static int search_view_background = 2131231589;
    }

    public static final class id {
        public static int currentLocationIcon = 2131427707;
        public static int currentLocationLayout = 2131427708;
        public static int currentLocationTextView = 2131427709;
        public static int loadingFadeBackground = 2131428085;
        public static int locationTextView = 2131428091;
        public static int locationsRecyclerView = 2131428099;
        public static int locationsTextView = 2131428100;
        public static int noLocationFoundMessageTV = 2131428300;
        public static int pinIconImageView = 2131428378;
        public static int progressBar = 2131428437;
        public static int recentLocationTextView = 2131428452;
        public static int recentsLocationLayout = 2131428453;
        public static int recentsLocationRecyclerView = 2131428454;
        public static int recentsTextView = 2131428455;
        public static int searchLocationErrorTimeoutView = 2131428500;
        public static int searchLocationErrorView = 2131428501;
        public static int searchView = 2131428502;
        public static int toolbar = 2131428741;
        public static int useMyLocationMessageButton = 2131428800;
    }

    public static final class layout {
        public static int activity_search_location = 2131623982;
        public static int locations_list_item = 2131624105;
    }

    public static final class string {
        public static int search__location_current = 2131952311;
        public static int search_location_empty_list_message = 2131952312;
        public static int search_location_recents = 2131952313;
        public static int search_location_title = 2131952314;
        public static int search_view_hint = 2131952318;
        public static int use_my_location = 2131952399;
    }

    public static final class style {
        public static int SearchLocationItemButton = 2132017784;
        public static int searchLocationItem = 2132018744;
        public static int searchLocationMessage = 2132018745;
        public static int searchLocationSubTitle = 2132018746;
    }
}
