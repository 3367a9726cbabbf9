package com.torneren.android.app.feature_settings;

public final class R {
  public static final class drawable {
    public static int privacy_options = 2131231540;
  }

  public static final class id {
    public static int actionbar_tray_frag = 2131427398;

    public static int ad_frag_container = 2131427407;

    public static int appbarLayout = 2131427439;

    public static int castMiniController = 2131427548;

    public static int composeView = 2131427681;

    public static int debugInfoAppbar = 2131427721;

    public static int feature_cancel_button = 2131427919;

    public static int feature_okay_button = 2131427920;

    public static int feature_switcher_dialog = 2131427921;

    public static int feature_url = 2131427922;

    public static int mainContentContainer = 2131428112;

    public static int pushCustomizationsAppbar = 2131428442;

    public static int pushSettingsAppbar = 2131428445;

    public static int settingsAppbar = 2131428530;

    public static int tutorial_feature = 2131428791;
  }

  public static final class layout {
    public static int activity_debug_info = 2131623970;

    public static int activity_push_customize = 2131623979;

    public static int activity_push_settings = 2131623980;

    public static int activity_settings = 2131623983;

    public static int layout_feature_switcher = 2131624097;
  }

  public static final class string {
    public static int debug_info_appbar_title = 2131951822;

    public static int debug_info_braze_device_id_label = 2131951823;

    public static int debug_info_braze_not_supported = 2131951824;

    public static int debug_info_braze_push_id_label = 2131951825;

    public static int debug_info_copied_to_clipboard = 2131951826;

    public static int debug_info_error_loading = 2131951827;

    public static int debug_info_firebase_installation_id_label = 2131951828;

    public static int debug_info_not_available = 2131951829;

    public static int debug_info_title = 2131951830;

    public static int settings_about = 2131952324;

    public static int settings_autoplay_label = 2131952326;

    public static int settings_btn_call_station = 2131952327;

    public static int settings_btn_debug_info = 2131952328;

    public static int settings_btn_push_notifications = 2131952329;

    public static int settings_btn_report_bugs = 2131952330;

    public static int settings_btn_send_tips = 2131952331;

    public static int settings_configure = 2131952332;

    public static int settings_contact = 2131952333;

    public static int settings_feedback = 2131952334;

    public static int settings_locations_cleared = 2131952335;

    public static int settings_no_email_address = 2131952336;

    public static int settings_no_email_app = 2131952337;

    public static int settings_privacy = 2131952338;

    public static int settings_push_enabled = 2131952339;

    public static int settings_push_notifications = 2131952340;

    public static int settings_quiet_mode_title = 2131952341;

    public static int settings_sound_enabled = 2131952342;

    public static int settings_terms = 2131952343;

    public static int settings_tip = 2131952344;

    public static int settings_version = 2131952345;

    public static int settings_vibrate_enabled = 2131952346;
  }

  public static final class style {
    public static int PushIdText = 2132017762;

    public static int PushSettingContainer = 2132017763;

    public static int PushSettingItem = 2132017764;

    public static int SettingsButton = 2132017786;

    public static int SettingsTitleText = 2132017787;
  }
}
