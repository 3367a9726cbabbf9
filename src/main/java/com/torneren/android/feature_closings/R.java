package com.torneren.android.feature_closings;

public final class R {
    public static final class id {
        public static int adFragContainer = 2131427403;
        public static int closingsAppbar = 2131427585;
        public static int composeView = 2131427681;
    }
    public static final class layout {
        public static int activity_closings = 2131623967;
    }
    public static final class string {
        public static int closing_arrow_down_desc = 2131951775;
        public static int closing_arrow_up_desc = 2131951776;
    }
}
