/*
 * Each constant carries the fixed string it is stored under, and getKey returns that string
 * unchanged. Every string starts with "pn_".
 */
package com.velsarix.android.enums;

/** SharedPreferences keys of the SDK settings. */
public enum PNSettingsKey {
  APP_ID("pn_app_id"),
  DOMAIN_ID("pn_domain_id"),
  TOKEN("pn_token"),
  ANONYMOUS_ID("pn_anonymous_id"),
  EXTERNAL_ID("pn_external_id"),
  APP_CONFIG("pn_app_config"),
  AUTHORIZATION_STATUS("pn_authorization_status"),
  IS_DISMISSED("pn_is_dismissed"),
  SOFT_UNSUBSCRIBE_STATUS("pn_soft_unsubscribe_status"),
  UDR_STATUS("pn_udr_status"),
  IAM_SUBSCRIBE("pn_iam_subscribe"),
  BADGE_COUNT("pn_badge_count"),
  LOG_LEVEL("pn_log_level"),
  NOTIFICATION_ICON_PATH("pn_notification_icon_path"),
  NOTIFICATION_ICON_RESOURCE("pn_notification_icon_resource"),
  SUBSCRIBER_LOCALE("pn_subscriber_locale"),
  SUBSCRIBER_TZ("pn_subscriber_tz"),
  TRACKED_EVENT_QUEUE("pn_tracked_event_queue"),
  LAST_LIVE_ACTIVITY_FOR_ID("pn_last_live_activity_for_id");

  /**
   * Changing this string for a constant means values saved under the old string are no longer
   * found through that constant.
   */
  private final String key;

  PNSettingsKey(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
