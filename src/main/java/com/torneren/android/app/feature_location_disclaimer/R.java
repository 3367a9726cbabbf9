package com.torneren.android.app.feature_location_disclaimer;

public final class R {
  public static final class id {
    public static int disclaimerRoot = 2131427750;

    public static int disclaimer_quit = 2131427751;

    public static int fragment_location_disclaimer_root = 2131427954;

    public static int fragment_location_disclaimer_update_root = 2131427955;

    public static int locationUpdateAgreeBt = 2131428093;

    public static int locationUpdateAppSettingsBt = 2131428094;

    public static int locationUpdateCloseAppBt = 2131428095;

    public static int locationUpdateDisclaimerTV = 2131428096;

    public static int locationUpdateStatusTV = 2131428097;

    public static int locationUpdateTopTitleTV = 2131428098;

    public static int onboardingLocationDisclaimerTV = 2131428338;

    public static int onboardingLocationEnableBt = 2131428339;

    public static int onboardingLocationTopTitleTV = 2131428340;
  }

  public static final class layout {
    public static int activity_disclaimer = 2131623973;

    public static int fragment_location_disclaimer = 2131624082;

    public static int fragment_location_disclaimer_update = 2131624083;
  }

  public static final class string {
    public static int location_disclaimer_body_text = 2131951986;

    public static int location_disclaimer_enable_button = 2131951987;

    public static int location_disclaimer_title = 2131951988;

    public static int location_update_appsettings = 2131951989;

    public static int location_update_button = 2131951990;

    public static int location_update_closeapp = 2131951991;

    public static int location_update_status = 2131951992;

    public static int location_update_title = 2131951993;
  }
}
