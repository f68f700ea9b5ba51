/*
 * Maps each text resource of the app to an int id, which Android resolves with getString or
 * getText, choosing the translation for the current locale. Fields are grouped by prefixes such as
 * alert_, forecast_chip_, settings_, unit_ and update_. Within the class they are sorted by name,
 * with values rising in the same order, all starting with 0x7f10. Because the order is
 * alphabetical, it never follows severity, compass or time order, so any mapping from a level,
 * direction or interval to text has to name each field explicitly. The class is static data only,
 * with no call order.
 */
package com.alvenix.helio;

/**
 * The class is final and its constructor is private, so it only holds static ids and cannot be
 * instantiated.
 */
public final class R$string {
  /**
   * Texts for the about screen, including an email subject and body kept as separate entries, so
   * one can be reworded without touching the other.
   */
  public static int about_description = 0x7f10001b;

  public static int about_email_body = 0x7f10001c;

  public static int about_email_subject = 0x7f10001d;

  public static int about_send_email = 0x7f10001e;

  public static int about_version = 0x7f10001f;

  /**
   * Alert texts begin with a template named alert_a11y_template, followed by one short text per
   * condition. Only cold snap, heat, snow and wind also have a _long version.
   */
  public static int alert_a11y_template = 0x7f100020;

  public static int alert_cold_snap = 0x7f100021;

  public static int alert_cold_snap_long = 0x7f100022;

  /**
   * A single prefix for medium confidence; no prefix for any other confidence level is listed
   * beside it.
   */
  public static int alert_confidence_medium_prefix = 0x7f100023;

  public static int alert_dismiss_content_description = 0x7f100024;

  public static int alert_frost = 0x7f100025;

  public static int alert_heat = 0x7f100026;

  public static int alert_heat_long = 0x7f100027;

  /**
   * Rain alerts have a generic alert_rain plus light, normal, heavy and shower intensities. Snow
   * has the same four intensities plus a _mixed twin for each, which rain lacks.
   */
  public static int alert_rain = 0x7f100028;

  public static int alert_rain_heavy = 0x7f100029;

  public static int alert_rain_light = 0x7f10002a;

  public static int alert_rain_normal = 0x7f10002b;

  public static int alert_rain_shower = 0x7f10002c;

  public static int alert_snow = 0x7f10002d;

  public static int alert_snow_heavy = 0x7f10002e;

  public static int alert_snow_heavy_mixed = 0x7f10002f;

  public static int alert_snow_light = 0x7f100030;

  public static int alert_snow_light_mixed = 0x7f100031;

  public static int alert_snow_long = 0x7f100032;

  public static int alert_snow_normal = 0x7f100033;

  public static int alert_snow_normal_mixed = 0x7f100034;

  public static int alert_snow_shower = 0x7f100035;

  public static int alert_snow_shower_mixed = 0x7f100036;

  public static int alert_storm = 0x7f100037;

  /**
   * Time phrases for alerts cover ending soon, imminent, now, predicted today and predicted
   * tomorrow. The ongoing cases are not here. They are alert_time_ongoing_hours and
   * alert_time_ongoing_minutes in R$plurals, resolved with a count, so a count of 1 and a count of
   * 3 can select different wording.
   */
  public static int alert_time_ending_soon = 0x7f100038;

  public static int alert_time_imminent = 0x7f100039;

  public static int alert_time_now = 0x7f10003a;

  public static int alert_time_predicted_today = 0x7f10003b;

  public static int alert_time_predicted_tomorrow = 0x7f10003c;

  public static int alert_wind = 0x7f10003d;

  public static int alert_wind_long = 0x7f10003e;

  public static int app_name = 0x7f100040;

  /**
   * Six air quality levels sorted alphabetically: good, hazardous, moderate, unhealthy,
   * unhealthy_sensitive, very_unhealthy. Field order is not severity order, so a level must map to
   * its text by name, never by position or id arithmetic.
   */
  public static int aqi_label = 0x7f100041;

  public static int aqi_level_good = 0x7f100042;

  public static int aqi_level_hazardous = 0x7f100043;

  public static int aqi_level_moderate = 0x7f100044;

  public static int aqi_level_unhealthy = 0x7f100045;

  public static int aqi_level_unhealthy_sensitive = 0x7f100046;

  public static int aqi_level_very_unhealthy = 0x7f100047;

  public static int aqi_tooltip_title = 0x7f100048;

  public static int aqi_unavailable_hint = 0x7f100049;

  /**
   * Boot notification texts (channel name, body, and cancel and launch actions) come first. A
   * separate boot prompt follows, with a title, a description and yes and no answers.
   */
  public static int boot_notification_action_cancel = 0x7f10004b;

  public static int boot_notification_action_launch = 0x7f10004c;

  public static int boot_notification_channel_name = 0x7f10004d;

  public static int boot_notification_text = 0x7f10004e;

  public static int boot_prompt_description = 0x7f10004f;

  public static int boot_prompt_no = 0x7f100050;

  public static int boot_prompt_title = 0x7f100051;

  public static int boot_prompt_yes = 0x7f100052;

  /**
   * Labels and tooltips for the metric chips. Rain and snow each have their own label and tooltip.
   * Humidity, pressure and UV share one naming scheme. The air chip's tooltip is named
   * chip_aqi_tooltip, not chip_air_tooltip.
   */
  public static int chip_air_label = 0x7f10005a;

  public static int chip_aqi_tooltip = 0x7f10005b;

  public static int chip_humidity_label = 0x7f10005c;

  public static int chip_humidity_tooltip = 0x7f10005d;

  public static int chip_precip_rain_tooltip = 0x7f10005e;

  public static int chip_precip_snow_tooltip = 0x7f10005f;

  public static int chip_pressure_label = 0x7f100060;

  public static int chip_pressure_tooltip = 0x7f100061;

  public static int chip_rain_label = 0x7f100062;

  public static int chip_snow_label = 0x7f100063;

  public static int chip_uv_label = 0x7f100064;

  public static int chip_uv_tooltip = 0x7f100065;

  public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f100068;

  public static int credits_section_icons = 0x7f10007b;

  public static int credits_section_photos = 0x7f10007c;

  public static int credits_title = 0x7f10007d;

  public static int day_length_label = 0x7f10007e;

  public static int daytime_day = 0x7f10007f;

  public static int daytime_night = 0x7f100080;

  /**
   * Diagnostics screen texts include two confirmation dialogs: one before clearing all logs and
   * one before turning logging off. Only the toggle-off dialog has its own cancel text.
   */
  public static int diagnostics_clear_all = 0x7f100083;

  public static int diagnostics_clear_dialog_confirm = 0x7f100084;

  public static int diagnostics_clear_dialog_message = 0x7f100085;

  public static int diagnostics_clear_dialog_title = 0x7f100086;

  public static int diagnostics_empty_state = 0x7f100087;

  public static int diagnostics_file_summary = 0x7f100088;

  public static int diagnostics_logging_subtitle = 0x7f100089;

  public static int diagnostics_logging_toggle = 0x7f10008a;

  public static int diagnostics_section_logs = 0x7f10008b;

  public static int diagnostics_share_all = 0x7f10008c;

  public static int diagnostics_share_chooser_title = 0x7f10008d;

  public static int diagnostics_title = 0x7f10008e;

  public static int diagnostics_toggle_off_dialog_cancel = 0x7f10008f;

  public static int diagnostics_toggle_off_dialog_confirm = 0x7f100090;

  public static int diagnostics_toggle_off_dialog_message = 0x7f100091;

  public static int diagnostics_toggle_off_dialog_title = 0x7f100092;

  /**
   * Duration formats for hours, minutes or both. These are plain strings, not plurals, so one text
   * serves every count.
   */
  public static int duration_hours = 0x7f100094;

  public static int duration_hours_minutes = 0x7f100095;

  public static int duration_minutes = 0x7f100096;

  /**
   * Forecast chip texts start here: a template named forecast_chip_a11y_template, a dismiss text,
   * and short hazard labels such as dense fog, ground frost, heat, icing, sultry and high UV.
   */
  public static int forecast_chip_a11y_template = 0x7f100097;

  public static int forecast_chip_apparent = 0x7f100098;

  /**
   * Colder and warmer are separate texts rather than one text carrying a signed number.
   */
  public static int forecast_chip_delta_colder = 0x7f100099;

  public static int forecast_chip_delta_warmer = 0x7f10009a;

  public static int forecast_chip_dense_fog = 0x7f10009b;

  public static int forecast_chip_dismiss_a11y = 0x7f10009c;

  public static int forecast_chip_ground_frost = 0x7f10009d;

  public static int forecast_chip_heat = 0x7f10009e;

  public static int forecast_chip_heavy_snowfall = 0x7f10009f;

  public static int forecast_chip_icing = 0x7f1000a0;

  public static int forecast_chip_no_precipitation = 0x7f1000a1;

  /**
   * Precipitation labels have a full and a brief form for rain and for snow, each in light,
   * normal, heavy and shower, and for thunder. Mixed has only a brief form, and sleet only a full
   * one.
   */
  public static int forecast_chip_precip_label_mixed_brief = 0x7f1000a2;

  public static int forecast_chip_precip_label_rain_brief_heavy = 0x7f1000a3;

  public static int forecast_chip_precip_label_rain_brief_light = 0x7f1000a4;

  public static int forecast_chip_precip_label_rain_brief_normal = 0x7f1000a5;

  public static int forecast_chip_precip_label_rain_brief_shower = 0x7f1000a6;

  public static int forecast_chip_precip_label_rain_heavy = 0x7f1000a7;

  public static int forecast_chip_precip_label_rain_light = 0x7f1000a8;

  public static int forecast_chip_precip_label_rain_normal = 0x7f1000a9;

  public static int forecast_chip_precip_label_rain_shower = 0x7f1000aa;

  public static int forecast_chip_precip_label_sleet = 0x7f1000ab;

  public static int forecast_chip_precip_label_snow_brief_heavy = 0x7f1000ac;

  public static int forecast_chip_precip_label_snow_brief_light = 0x7f1000ad;

  public static int forecast_chip_precip_label_snow_brief_normal = 0x7f1000ae;

  public static int forecast_chip_precip_label_snow_brief_shower = 0x7f1000af;

  public static int forecast_chip_precip_label_snow_heavy = 0x7f1000b0;

  public static int forecast_chip_precip_label_snow_light = 0x7f1000b1;

  public static int forecast_chip_precip_label_snow_normal = 0x7f1000b2;

  public static int forecast_chip_precip_label_snow_shower = 0x7f1000b3;

  public static int forecast_chip_precip_label_thunder = 0x7f1000b4;

  public static int forecast_chip_precip_label_thunder_brief = 0x7f1000b5;

  /**
   * Span texts exist per intensity for rain and snow, but sleet and thunderstorm have one span
   * entry each (forecast_chip_sleet_span, forecast_chip_thunderstorm_span).
   */
  public static int forecast_chip_rain_span_heavy = 0x7f1000b6;

  public static int forecast_chip_rain_span_light = 0x7f1000b7;

  public static int forecast_chip_rain_span_normal = 0x7f1000b8;

  public static int forecast_chip_rain_span_shower = 0x7f1000b9;

  /**
   * Rain summaries name parts of the day. The brief set has all_day, day, evening, morning, night
   * and throughout_day. The full set has all_day, during_day, in_day, in_evening, in_morning and
   * in_night. The two sets do not line up name for name, and no snow summary texts are listed.
   */
  public static int forecast_chip_rain_summary_all_day = 0x7f1000ba;

  public static int forecast_chip_rain_summary_brief_all_day = 0x7f1000bb;

  public static int forecast_chip_rain_summary_brief_day = 0x7f1000bc;

  public static int forecast_chip_rain_summary_brief_evening = 0x7f1000bd;

  public static int forecast_chip_rain_summary_brief_morning = 0x7f1000be;

  public static int forecast_chip_rain_summary_brief_night = 0x7f1000bf;

  public static int forecast_chip_rain_summary_brief_throughout_day = 0x7f1000c0;

  public static int forecast_chip_rain_summary_during_day = 0x7f1000c1;

  public static int forecast_chip_rain_summary_in_day = 0x7f1000c2;

  public static int forecast_chip_rain_summary_in_evening = 0x7f1000c3;

  public static int forecast_chip_rain_summary_in_morning = 0x7f1000c4;

  public static int forecast_chip_rain_summary_in_night = 0x7f1000c5;

  public static int forecast_chip_rain_summary_pair = 0x7f1000c6;

  /**
   * The separator is a resource, so each translation can supply its own.
   */
  public static int forecast_chip_separator = 0x7f1000c7;

  public static int forecast_chip_sleet_span = 0x7f1000c8;

  public static int forecast_chip_snow_span_heavy = 0x7f1000c9;

  public static int forecast_chip_snow_span_light = 0x7f1000ca;

  public static int forecast_chip_snow_span_normal = 0x7f1000cb;

  public static int forecast_chip_snow_span_shower = 0x7f1000cc;

  public static int forecast_chip_sultry = 0x7f1000cd;

  /**
   * Three temperature range texts: unqualified, daytime and night.
   */
  public static int forecast_chip_temp_range = 0x7f1000ce;

  public static int forecast_chip_temp_range_daytime = 0x7f1000cf;

  public static int forecast_chip_temp_range_night = 0x7f1000d0;

  public static int forecast_chip_thunderstorm_span = 0x7f1000d1;

  public static int forecast_chip_today = 0x7f1000d2;

  public static int forecast_chip_tomorrow = 0x7f1000d3;

  public static int forecast_chip_uv_high = 0x7f1000d4;

  /**
   * Wind strength words: calm, light, moderate, strong and very_strong.
   */
  public static int forecast_chip_wind_calm = 0x7f1000d5;

  /**
   * The eight compass directions are sorted alphabetically (e, n, ne, nw, s, se, sw, w), not
   * clockwise, so a sector index cannot select them by position. For example, the first sector
   * clockwise from north is ne, the third field here, not the second.
   */
  public static int forecast_chip_wind_direction_e = 0x7f1000d6;

  public static int forecast_chip_wind_direction_n = 0x7f1000d7;

  public static int forecast_chip_wind_direction_ne = 0x7f1000d8;

  public static int forecast_chip_wind_direction_nw = 0x7f1000d9;

  public static int forecast_chip_wind_direction_s = 0x7f1000da;

  public static int forecast_chip_wind_direction_se = 0x7f1000db;

  public static int forecast_chip_wind_direction_sw = 0x7f1000dc;

  public static int forecast_chip_wind_direction_w = 0x7f1000dd;

  public static int forecast_chip_wind_light = 0x7f1000de;

  public static int forecast_chip_wind_moderate = 0x7f1000df;

  /**
   * A wind text without a direction, a span text, and one with a direction.
   */
  public static int forecast_chip_wind_no_direction = 0x7f1000e0;

  public static int forecast_chip_wind_span = 0x7f1000e1;

  public static int forecast_chip_wind_strong = 0x7f1000e2;

  public static int forecast_chip_wind_very_strong = 0x7f1000e3;

  public static int forecast_chip_wind_with_direction = 0x7f1000e4;

  /**
   * Nine condition names under the wmo_ prefix, from clear to thunderstorm.
   */
  public static int forecast_chip_wmo_clear = 0x7f1000e5;

  public static int forecast_chip_wmo_drizzle = 0x7f1000e6;

  public static int forecast_chip_wmo_fog = 0x7f1000e7;

  public static int forecast_chip_wmo_mainly_clear = 0x7f1000e8;

  public static int forecast_chip_wmo_overcast = 0x7f1000e9;

  public static int forecast_chip_wmo_partly_cloudy = 0x7f1000ea;

  public static int forecast_chip_wmo_rain = 0x7f1000eb;

  public static int forecast_chip_wmo_snow = 0x7f1000ec;

  public static int forecast_chip_wmo_thunderstorm = 0x7f1000ed;

  public static int gcm_defaultSenderId = 0x7f1000ee;

  public static int google_api_key = 0x7f1000ef;

  public static int google_app_id = 0x7f1000f0;

  public static int google_crash_reporting_api_key = 0x7f1000f1;

  public static int google_storage_bucket = 0x7f1000f2;

  /**
   * Eight moon phase names, sorted alphabetically rather than in cycle order, using the same phase
   * words as the moon_ drawable names, plus a label.
   */
  public static int moon_phase_first_quarter = 0x7f10012e;

  public static int moon_phase_full = 0x7f10012f;

  public static int moon_phase_label = 0x7f100130;

  public static int moon_phase_last_quarter = 0x7f100131;

  public static int moon_phase_new = 0x7f100132;

  public static int moon_phase_waning_crescent = 0x7f100133;

  public static int moon_phase_waning_gibbous = 0x7f100134;

  public static int moon_phase_waxing_crescent = 0x7f100135;

  public static int moon_phase_waxing_gibbous = 0x7f100136;

  /**
   * moon_rise_label and moonrise_label, and likewise moon_set_label and moonset_label, are
   * distinct ids with distinct values, so editing one text leaves the other unchanged.
   */
  public static int moon_rise_label = 0x7f100137;

  public static int moon_set_label = 0x7f100138;

  public static int moonrise_label = 0x7f100139;

  public static int moonset_label = 0x7f10013a;

  public static int project_id = 0x7f10013d;

  /**
   * Screen care settings cover auto dim, black night and pixel shift. Auto dim has start, end and
   * strength texts and two modes, schedule and sensor. Each feature has a title and a description.
   */
  public static int screen_care_auto_dim_desc = 0x7f100140;

  public static int screen_care_auto_dim_end = 0x7f100141;

  public static int screen_care_auto_dim_mode_schedule = 0x7f100142;

  public static int screen_care_auto_dim_mode_sensor = 0x7f100143;

  public static int screen_care_auto_dim_start = 0x7f100144;

  public static int screen_care_auto_dim_strength = 0x7f100145;

  public static int screen_care_auto_dim_title = 0x7f100146;

  public static int screen_care_black_night_desc = 0x7f100147;

  public static int screen_care_black_night_title = 0x7f100148;

  public static int screen_care_pixel_shift_desc = 0x7f100149;

  public static int screen_care_pixel_shift_title = 0x7f10014a;

  /**
   * Only summer and winter are listed, the same two seasons used in the bg_ drawable names.
   */
  public static int season_summer = 0x7f10014c;

  public static int season_winter = 0x7f10014d;

  /**
   * Alert settings: a master switch, animations, sound, and quiet hours with from and to texts,
   * plus section headers for appearance, categories and sound.
   */
  public static int settings_alerts_animations_subtitle = 0x7f10014f;

  public static int settings_alerts_animations_title = 0x7f100150;

  public static int settings_alerts_appearance_section = 0x7f100151;

  public static int settings_alerts_categories_section = 0x7f100152;

  public static int settings_alerts_master_subtitle = 0x7f100153;

  public static int settings_alerts_master_title = 0x7f100154;

  public static int settings_alerts_quiet_from = 0x7f100155;

  public static int settings_alerts_quiet_hours_subtitle = 0x7f100156;

  public static int settings_alerts_quiet_hours_title = 0x7f100157;

  public static int settings_alerts_quiet_to = 0x7f100158;

  public static int settings_alerts_sound_section = 0x7f100159;

  public static int settings_alerts_sound_title = 0x7f10015a;

  public static int settings_animations_subtitle = 0x7f10015b;

  public static int settings_animations_title = 0x7f10015c;

  public static int settings_apply = 0x7f10015d;

  public static int settings_back = 0x7f10015e;

  public static int settings_boot_notification = 0x7f10015f;

  public static int settings_boot_notification_desc = 0x7f100160;

  public static int settings_cancel = 0x7f100161;

  public static int settings_card_transparency = 0x7f100162;

  public static int settings_card_transparency_desc = 0x7f100163;

  /**
   * Top-level settings categories; only alerts carries a subtitle.
   */
  public static int settings_category_about = 0x7f100164;

  public static int settings_category_alerts = 0x7f100165;

  public static int settings_category_alerts_subtitle = 0x7f100166;

  public static int settings_category_appearance = 0x7f100167;

  public static int settings_category_behavior = 0x7f100168;

  public static int settings_category_location_time = 0x7f100169;

  public static int settings_category_updates = 0x7f10016a;

  public static int settings_category_weather = 0x7f10016b;

  public static int settings_check_for_updates = 0x7f10016c;

  public static int settings_check_for_updates_desc = 0x7f10016d;

  public static int settings_check_for_updates_now = 0x7f10016e;

  public static int settings_close = 0x7f10016f;

  public static int settings_desc = 0x7f100170;

  public static int settings_done = 0x7f100171;

  public static int settings_east_on_right = 0x7f100172;

  public static int settings_east_on_right_desc = 0x7f100173;

  public static int settings_firebase_collection = 0x7f100174;

  public static int settings_firebase_collection_desc = 0x7f100175;

  public static int settings_forecast_chip_appear_time = 0x7f100176;

  public static int settings_forecast_chip_hide_time = 0x7f100177;

  public static int settings_forecast_chip_section = 0x7f100178;

  public static int settings_forecast_chip_subtitle = 0x7f100179;

  public static int settings_forecast_chip_title = 0x7f10017a;

  /**
   * Icon style names are flat, line and mono. The drawable names use fill, line and mono, so no
   * drawable name contains the word flat.
   */
  public static int settings_icon_style_flat = 0x7f10017b;

  public static int settings_icon_style_line = 0x7f10017c;

  public static int settings_icon_style_mono = 0x7f10017d;

  public static int settings_language_row_title = 0x7f10017e;

  public static int settings_language_system_default = 0x7f10017f;

  public static int settings_launch_on_boot = 0x7f100180;

  public static int settings_launch_on_boot_desc = 0x7f100181;

  /**
   * Location settings texts for current, not set, search placeholder, searching and no results,
   * and for the auto and manual location types.
   */
  public static int settings_location_current = 0x7f100182;

  public static int settings_location_no_results = 0x7f100183;

  public static int settings_location_not_set = 0x7f100184;

  public static int settings_location_search_placeholder = 0x7f100185;

  public static int settings_location_searching = 0x7f100186;

  public static int settings_location_type_auto = 0x7f100187;

  public static int settings_location_type_manual = 0x7f100188;

  public static int settings_measurement_imperial = 0x7f100189;

  public static int settings_measurement_metric = 0x7f10018a;

  public static int settings_orientation_landscape = 0x7f10018b;

  public static int settings_orientation_portrait = 0x7f10018c;

  public static int settings_orientation_system = 0x7f10018d;

  public static int settings_section_about = 0x7f10018e;

  public static int settings_section_about_desc = 0x7f10018f;

  public static int settings_section_credits = 0x7f100190;

  public static int settings_section_credits_desc = 0x7f100191;

  public static int settings_section_icon_style = 0x7f100192;

  public static int settings_section_language = 0x7f100193;

  public static int settings_section_language_desc = 0x7f100194;

  public static int settings_section_location = 0x7f100195;

  public static int settings_section_location_desc = 0x7f100196;

  public static int settings_section_measurement_units = 0x7f100197;

  public static int settings_section_measurement_units_desc = 0x7f100198;

  public static int settings_section_orientation = 0x7f100199;

  public static int settings_section_privacy = 0x7f10019a;

  public static int settings_section_privacy_desc = 0x7f10019b;

  public static int settings_section_screen_care = 0x7f10019c;

  public static int settings_section_temperature_units = 0x7f10019d;

  public static int settings_section_temperature_units_desc = 0x7f10019e;

  public static int settings_section_time_format = 0x7f10019f;

  public static int settings_section_time_format_desc = 0x7f1001a0;

  /**
   * Wallpaper settings have separate light and dark sections. settings_wallpapers_count_selected
   * and settings_wallpapers_all_selected cover the partial and full selection cases; neither is a
   * plural.
   */
  public static int settings_section_wallpapers = 0x7f1001a1;

  public static int settings_section_wallpapers_dark = 0x7f1001a2;

  public static int settings_section_wallpapers_dark_desc = 0x7f1001a3;

  public static int settings_section_wallpapers_desc = 0x7f1001a4;

  public static int settings_section_wallpapers_light = 0x7f1001a5;

  public static int settings_section_wallpapers_light_desc = 0x7f1001a6;

  public static int settings_section_weather_update = 0x7f1001a7;

  public static int settings_section_weather_update_desc = 0x7f1001a8;

  public static int settings_tap_actions_subtitle = 0x7f1001a9;

  public static int settings_tap_actions_title = 0x7f1001aa;

  public static int settings_temperature_celsius = 0x7f1001ab;

  public static int settings_temperature_fahrenheit = 0x7f1001ac;

  public static int settings_time_format_12h = 0x7f1001ad;

  public static int settings_time_format_24h = 0x7f1001ae;

  public static int settings_time_format_system = 0x7f1001af;

  public static int settings_title = 0x7f1001b0;

  public static int settings_wallpapers_all_selected = 0x7f1001b1;

  public static int settings_wallpapers_count_selected = 0x7f1001b2;

  /**
   * Update intervals are 30 min, 1 h, 2 h, 4 h and 24 h. Sorted by name they read 1h, 24h, 2h,
   * 30min, 4h, so neither field order nor id order gives the time order, and a list of choices has
   * to name them in the order wanted. The premium note is a separate entry.
   */
  public static int settings_weather_update_1h = 0x7f1001b3;

  public static int settings_weather_update_24h = 0x7f1001b4;

  public static int settings_weather_update_2h = 0x7f1001b5;

  public static int settings_weather_update_30min = 0x7f1001b6;

  public static int settings_weather_update_4h = 0x7f1001b7;

  public static int settings_weather_update_premium_note = 0x7f1001b8;

  /**
   * Widget toggles grouped under section headers for environment, forecast, sun and moon, weather
   * and wind. Sun and moon each have an on-clock-card option with its own summary text.
   */
  public static int settings_widgets = 0x7f1001b9;

  public static int settings_widgets_aqi = 0x7f1001ba;

  public static int settings_widgets_coming_soon = 0x7f1001bb;

  public static int settings_widgets_day_length = 0x7f1001bc;

  public static int settings_widgets_feels_like = 0x7f1001bd;

  public static int settings_widgets_forecast = 0x7f1001be;

  public static int settings_widgets_humidity = 0x7f1001bf;

  public static int settings_widgets_moon = 0x7f1001c0;

  public static int settings_widgets_moon_on_clock_card = 0x7f1001c1;

  public static int settings_widgets_moon_on_clock_card_summary = 0x7f1001c2;

  public static int settings_widgets_precipitation = 0x7f1001c3;

  public static int settings_widgets_pressure = 0x7f1001c4;

  public static int settings_widgets_section_environment = 0x7f1001c5;

  public static int settings_widgets_section_forecast = 0x7f1001c6;

  public static int settings_widgets_section_sun_moon = 0x7f1001c7;

  public static int settings_widgets_section_weather = 0x7f1001c8;

  public static int settings_widgets_section_wind = 0x7f1001c9;

  public static int settings_widgets_subtitle = 0x7f1001ca;

  public static int settings_widgets_sun_on_clock_card = 0x7f1001cb;

  public static int settings_widgets_sun_on_clock_card_summary = 0x7f1001cc;

  public static int settings_widgets_uv = 0x7f1001cd;

  public static int settings_widgets_weather_icon = 0x7f1001ce;

  public static int settings_widgets_wind_arrow = 0x7f1001cf;

  public static int settings_widgets_wind_direction_label = 0x7f1001d0;

  public static int settings_widgets_wind_gusts = 0x7f1001d1;

  public static int settings_widgets_wind_speed = 0x7f1001d2;

  public static int settings_widgets_wind_speed_unit = 0x7f1001d3;

  public static int sunrise_label = 0x7f1001d9;

  public static int sunset_label = 0x7f1001da;

  public static int tap_action_alarm_unavailable = 0x7f1001dd;

  public static int time_placeholder = 0x7f1001df;

  /**
   * Degree and percent have one form each. Precipitation, pressure and wind speed each have a
   * generic entry plus metric and imperial forms, so each of these quantities offers three ids to
   * choose from.
   */
  public static int unit_degree = 0x7f1001e2;

  public static int unit_percent = 0x7f1001e3;

  public static int unit_precipitation = 0x7f1001e4;

  public static int unit_precipitation_imperial = 0x7f1001e5;

  public static int unit_precipitation_metric = 0x7f1001e6;

  public static int unit_pressure = 0x7f1001e7;

  public static int unit_pressure_imperial = 0x7f1001e8;

  public static int unit_pressure_metric = 0x7f1001e9;

  public static int unit_wind_speed = 0x7f1001ea;

  public static int unit_wind_speed_imperial = 0x7f1001eb;

  public static int unit_wind_speed_metric = 0x7f1001ec;

  /**
   * Update flow texts: actions for dismiss, install, restart and try again, and a banner with its
   * own install, later and dismiss entries. update_action_install and update_banner_action_install
   * are separate texts. A chip, a snackbar and eleven status texts follow.
   */
  public static int update_action_dismiss = 0x7f1001ed;

  public static int update_action_install = 0x7f1001ee;

  public static int update_action_restart = 0x7f1001ef;

  public static int update_action_try_again = 0x7f1001f0;

  public static int update_banner_action_dismiss_cd = 0x7f1001f1;

  public static int update_banner_action_install = 0x7f1001f2;

  public static int update_banner_action_later = 0x7f1001f3;

  public static int update_banner_message = 0x7f1001f4;

  public static int update_chip_available = 0x7f1001f5;

  public static int update_snackbar_action = 0x7f1001f6;

  public static int update_snackbar_message = 0x7f1001f7;

  public static int update_status_available = 0x7f1001f8;

  public static int update_status_blocked = 0x7f1001f9;

  public static int update_status_checking = 0x7f1001fa;

  public static int update_status_disabled = 0x7f1001fb;

  public static int update_status_downloading = 0x7f1001fc;

  public static int update_status_failed = 0x7f1001fd;

  public static int update_status_failed_storage = 0x7f1001fe;

  public static int update_status_last_checked = 0x7f1001ff;

  public static int update_status_ready = 0x7f100200;

  public static int update_status_snoozed = 0x7f100201;

  public static int update_status_up_to_date = 0x7f100202;

  /**
   * UV levels are stored alphabetically as extreme, high, low, moderate and very_high, so the
   * first field is the top level, not the bottom.
   */
  public static int uv_label = 0x7f100203;

  public static int uv_level_extreme = 0x7f100204;

  public static int uv_level_high = 0x7f100205;

  public static int uv_level_low = 0x7f100206;

  public static int uv_level_moderate = 0x7f100207;

  public static int uv_level_very_high = 0x7f100208;

  public static int uv_tooltip_title = 0x7f100209;

  public static int value_placeholder = 0x7f10020a;

  /**
   * Custom wallpaper texts: add, delete, a deleted notice with undo, a limit message, and four
   * import errors (generic, no space, save failed, too large).
   */
  public static int wallpaper_add_custom = 0x7f10020b;

  public static int wallpaper_custom_delete_undo = 0x7f10020c;

  public static int wallpaper_custom_deleted = 0x7f10020d;

  public static int wallpaper_custom_limit_reached = 0x7f10020e;

  public static int wallpaper_delete_custom = 0x7f10020f;

  public static int wallpaper_import_error_generic = 0x7f100210;

  public static int wallpaper_import_error_no_space = 0x7f100211;

  public static int wallpaper_import_error_save_failed = 0x7f100212;

  public static int wallpaper_import_error_too_large = 0x7f100213;

  /**
   * Condition names clear, cloudy, fog, rain, snow and thunderstorm share their words with the six
   * bg_ drawable conditions. weather_unknown has no background with that word.
   */
  public static int weather_clear = 0x7f100214;

  public static int weather_cloudy = 0x7f100215;

  /**
   * Network and service errors are separate entries, so the two failures can show different texts.
   */
  public static int weather_error_network = 0x7f100216;

  public static int weather_error_service = 0x7f100217;

  public static int weather_feels_like = 0x7f100218;

  public static int weather_fog = 0x7f100219;

  public static int weather_humidity_placeholder = 0x7f10021a;

  public static int weather_loading = 0x7f10021b;

  public static int weather_pressure_placeholder = 0x7f10021c;

  public static int weather_rain = 0x7f10021d;

  public static int weather_retry = 0x7f10021e;

  public static int weather_snow = 0x7f10021f;

  public static int weather_thunderstorm = 0x7f100220;

  public static int weather_unknown = 0x7f100221;

  public static int weather_updated = 0x7f100222;

  /**
   * Wind texts include gusts in a long and a short form, and a tooltip with a second version that
   * mentions gusts.
   */
  public static int weather_wind_gusts = 0x7f100223;

  public static int weather_wind_gusts_short = 0x7f100224;

  public static int weather_wind_label = 0x7f100225;

  public static int weather_wind_placeholder = 0x7f100226;

  public static int weather_wind_tooltip = 0x7f100227;

  public static int weather_wind_tooltip_gusts = 0x7f100228;

  /**
   * Compass words in short and _full forms for eight directions, again sorted alphabetically. They
   * are separate from the forecast_chip_wind_direction_ set, so editing one set does not change
   * the other.
   */
  public static int wind_e = 0x7f100229;

  public static int wind_e_full = 0x7f10022a;

  public static int wind_n = 0x7f10022b;

  public static int wind_n_full = 0x7f10022c;

  public static int wind_ne = 0x7f10022d;

  public static int wind_ne_full = 0x7f10022e;

  public static int wind_nw = 0x7f10022f;

  public static int wind_nw_full = 0x7f100230;

  public static int wind_s = 0x7f100231;

  public static int wind_s_full = 0x7f100232;

  public static int wind_se = 0x7f100233;

  public static int wind_se_full = 0x7f100234;

  public static int wind_sw = 0x7f100235;

  public static int wind_sw_full = 0x7f100236;

  public static int wind_w = 0x7f100237;

  public static int wind_w_full = 0x7f100238;

  private R$string() {
  }
}
