/*
 * Maps each drawable resource of the app to an int id, the form that Android calls such as
 * Context.getDrawable and ImageView.setImageResource accept in place of a file name. There are two
 * kinds of entries. The first is background images, keyed by condition, season, day or night, and
 * a variant number. The second is icons drawn in three styles, named fill, line and mono. Every
 * value starts with 0x7f07, and the values rise in the same order as the names, so no two fields
 * here share an id. The class holds only static data read directly, so no setup step or call order
 * applies.
 */
package com.alvenix.helio;

/**
 * The class is final and its constructor is private, so it serves only as a namespace for the
 * static ids and is never instantiated or subclassed.
 */
public final class R$drawable {
  /**
   * Backgrounds follow the pattern bg_, then condition, season, day or night, then a number. The
   * number of variants is not fixed: there are three for clear summer day, four for clear summer
   * night and two for cloudy winter night. Any code that picks a variant by number must bound it
   * by the count listed here for that combination.
   */
  public static int bg_clear_summer_day_1 = 0x7f07004f;

  public static int bg_clear_summer_day_2 = 0x7f070050;

  public static int bg_clear_summer_day_3 = 0x7f070051;

  public static int bg_clear_summer_night_1 = 0x7f070052;

  public static int bg_clear_summer_night_2 = 0x7f070053;

  public static int bg_clear_summer_night_3 = 0x7f070054;

  public static int bg_clear_summer_night_4 = 0x7f070055;

  public static int bg_clear_winter_day_1 = 0x7f070056;

  public static int bg_clear_winter_day_2 = 0x7f070057;

  public static int bg_clear_winter_day_3 = 0x7f070058;

  public static int bg_clear_winter_night_1 = 0x7f070059;

  public static int bg_clear_winter_night_2 = 0x7f07005a;

  public static int bg_clear_winter_night_3 = 0x7f07005b;

  public static int bg_cloudy_summer_day_1 = 0x7f07005c;

  public static int bg_cloudy_summer_day_2 = 0x7f07005d;

  public static int bg_cloudy_summer_day_3 = 0x7f07005e;

  public static int bg_cloudy_summer_night_1 = 0x7f07005f;

  public static int bg_cloudy_summer_night_2 = 0x7f070060;

  public static int bg_cloudy_summer_night_3 = 0x7f070061;

  public static int bg_cloudy_winter_day_1 = 0x7f070062;

  public static int bg_cloudy_winter_day_2 = 0x7f070063;

  public static int bg_cloudy_winter_day_3 = 0x7f070064;

  public static int bg_cloudy_winter_night_1 = 0x7f070065;

  public static int bg_cloudy_winter_night_2 = 0x7f070066;

  /**
   * Fog has fewer variants: three for summer day and two for each of the other three combinations.
   */
  public static int bg_fog_summer_day_1 = 0x7f070067;

  public static int bg_fog_summer_day_2 = 0x7f070068;

  public static int bg_fog_summer_day_3 = 0x7f070069;

  public static int bg_fog_summer_night_1 = 0x7f07006a;

  public static int bg_fog_summer_night_2 = 0x7f07006b;

  public static int bg_fog_winter_day_1 = 0x7f07006c;

  public static int bg_fog_winter_day_2 = 0x7f07006d;

  public static int bg_fog_winter_night_1 = 0x7f07006e;

  public static int bg_fog_winter_night_2 = 0x7f07006f;

  /**
   * Rain follows the same counts as fog: three for summer day and two for summer night, winter day
   * and winter night.
   */
  public static int bg_rain_summer_day_1 = 0x7f070070;

  public static int bg_rain_summer_day_2 = 0x7f070071;

  public static int bg_rain_summer_day_3 = 0x7f070072;

  public static int bg_rain_summer_night_1 = 0x7f070073;

  public static int bg_rain_summer_night_2 = 0x7f070074;

  public static int bg_rain_winter_day_1 = 0x7f070075;

  public static int bg_rain_winter_day_2 = 0x7f070076;

  public static int bg_rain_winter_night_1 = 0x7f070077;

  public static int bg_rain_winter_night_2 = 0x7f070078;

  /**
   * Snow backgrounds exist only for winter, three each for day and night, so no summer snow image
   * is listed.
   */
  public static int bg_snow_winter_day_1 = 0x7f070079;

  public static int bg_snow_winter_day_2 = 0x7f07007a;

  public static int bg_snow_winter_day_3 = 0x7f07007b;

  public static int bg_snow_winter_night_1 = 0x7f07007c;

  public static int bg_snow_winter_night_2 = 0x7f07007d;

  public static int bg_snow_winter_night_3 = 0x7f07007e;

  /**
   * Thunderstorm backgrounds exist only for summer, two for day and two for night, and no winter
   * entry is listed.
   */
  public static int bg_thunderstorm_summer_day_1 = 0x7f07007f;

  public static int bg_thunderstorm_summer_day_2 = 0x7f070080;

  public static int bg_thunderstorm_summer_night_1 = 0x7f070081;

  public static int bg_thunderstorm_summer_night_2 = 0x7f070082;

  /**
   * From here the icons come in triplets, one for each style word: fill, line and mono. Switching
   * style means taking the sibling field with the other style word and keeping the rest of the
   * name.
   */
  public static int daylight_fill = 0x7f07009e;

  public static int daylight_line = 0x7f07009f;

  public static int daylight_mono = 0x7f0700a0;

  /**
   * The launcher layers and the settings, error and retry icons have a single version each and do
   * not follow the fill/line/mono triplets.
   */
  public static int ic_launcher_background = 0x7f0700a9;

  public static int ic_launcher_foreground = 0x7f0700aa;

  public static int ic_launcher_monochrome = 0x7f0700ab;

  public static int ic_settings = 0x7f0700ac;

  public static int ic_weather_error = 0x7f0700ad;

  public static int ic_weather_retry = 0x7f0700ae;

  /**
   * Eight moon phases, each in fill, line and mono, take 24 consecutive ids from 0x7f0700af to
   * 0x7f0700c6. They are sorted alphabetically: first quarter, full, last quarter, new, waning,
   * then waxing. That is not the order of the lunar cycle, so a phase index cannot be turned into
   * an id by position.
   */
  public static int moon_first_quarter_fill = 0x7f0700af;

  public static int moon_first_quarter_line = 0x7f0700b0;

  public static int moon_first_quarter_mono = 0x7f0700b1;

  public static int moon_full_fill = 0x7f0700b2;

  public static int moon_full_line = 0x7f0700b3;

  public static int moon_full_mono = 0x7f0700b4;

  public static int moon_last_quarter_fill = 0x7f0700b5;

  public static int moon_last_quarter_line = 0x7f0700b6;

  public static int moon_last_quarter_mono = 0x7f0700b7;

  public static int moon_new_fill = 0x7f0700b8;

  public static int moon_new_line = 0x7f0700b9;

  public static int moon_new_mono = 0x7f0700ba;

  public static int moon_waning_crescent_fill = 0x7f0700bb;

  public static int moon_waning_crescent_line = 0x7f0700bc;

  public static int moon_waning_crescent_mono = 0x7f0700bd;

  public static int moon_waning_gibbous_fill = 0x7f0700be;

  public static int moon_waning_gibbous_line = 0x7f0700bf;

  public static int moon_waning_gibbous_mono = 0x7f0700c0;

  public static int moon_waxing_crescent_fill = 0x7f0700c1;

  public static int moon_waxing_crescent_line = 0x7f0700c2;

  public static int moon_waxing_crescent_mono = 0x7f0700c3;

  public static int moon_waxing_gibbous_fill = 0x7f0700c4;

  public static int moon_waxing_gibbous_line = 0x7f0700c5;

  public static int moon_waxing_gibbous_mono = 0x7f0700c6;

  /**
   * Moonrise, moonset, sunrise and sunset icons each come in the same three styles as the moon
   * phases.
   */
  public static int moonrise_fill = 0x7f0700c7;

  public static int moonrise_line = 0x7f0700c8;

  public static int moonrise_mono = 0x7f0700c9;

  public static int moonset_fill = 0x7f0700ca;

  public static int moonset_line = 0x7f0700cb;

  public static int moonset_mono = 0x7f0700cc;

  public static int sunrise_fill = 0x7f0700da;

  public static int sunrise_line = 0x7f0700db;

  public static int sunrise_mono = 0x7f0700dc;

  public static int sunset_fill = 0x7f0700dd;

  public static int sunset_line = 0x7f0700de;

  public static int sunset_mono = 0x7f0700df;

  /**
   * Each style has 34 weather icons. The fill set runs from 0x7f0700e3 to 0x7f070104, the line set
   * from 0x7f070105 to 0x7f070126 and the mono set from 0x7f070127 to 0x7f070148. All three sets
   * use the same suffixes in the same order, so for the values shown each line id is 0x22 above
   * its fill id and each mono id is 0x22 above the line one. For example, clear_day is 0x7f0700e3,
   * 0x7f070105 and 0x7f070127.
   */
  public static int weather_fill_clear_day = 0x7f0700e3;

  public static int weather_fill_clear_night = 0x7f0700e4;

  public static int weather_fill_fog_day = 0x7f0700e5;

  public static int weather_fill_fog_night = 0x7f0700e6;

  public static int weather_fill_overcast_day = 0x7f0700e7;

  /**
   * Overcast precipitation comes in day and night forms and also without a time of day
   * (overcast_drizzle, overcast_rain, overcast_snow). Sleet has only day and night forms. Partly
   * cloudy has day and night forms only.
   */
  public static int weather_fill_overcast_day_drizzle = 0x7f0700e8;

  public static int weather_fill_overcast_day_rain = 0x7f0700e9;

  public static int weather_fill_overcast_day_sleet = 0x7f0700ea;

  public static int weather_fill_overcast_day_snow = 0x7f0700eb;

  public static int weather_fill_overcast_drizzle = 0x7f0700ec;

  public static int weather_fill_overcast_night = 0x7f0700ed;

  public static int weather_fill_overcast_night_drizzle = 0x7f0700ee;

  public static int weather_fill_overcast_night_rain = 0x7f0700ef;

  public static int weather_fill_overcast_night_sleet = 0x7f0700f0;

  public static int weather_fill_overcast_night_snow = 0x7f0700f1;

  public static int weather_fill_overcast_rain = 0x7f0700f2;

  public static int weather_fill_overcast_snow = 0x7f0700f3;

  public static int weather_fill_partly_cloudy_day = 0x7f0700f4;

  public static int weather_fill_partly_cloudy_day_drizzle = 0x7f0700f5;

  public static int weather_fill_partly_cloudy_day_rain = 0x7f0700f6;

  public static int weather_fill_partly_cloudy_day_sleet = 0x7f0700f7;

  public static int weather_fill_partly_cloudy_day_snow = 0x7f0700f8;

  public static int weather_fill_partly_cloudy_night = 0x7f0700f9;

  public static int weather_fill_partly_cloudy_night_drizzle = 0x7f0700fa;

  public static int weather_fill_partly_cloudy_night_rain = 0x7f0700fb;

  public static int weather_fill_partly_cloudy_night_sleet = 0x7f0700fc;

  public static int weather_fill_partly_cloudy_night_snow = 0x7f0700fd;

  /**
   * Raindrop and snowflake stand alone, with no sky or time of day, unlike the condition icons
   * around them.
   */
  public static int weather_fill_raindrop = 0x7f0700fe;

  public static int weather_fill_snowflake = 0x7f0700ff;

  /**
   * Thunderstorm icons cover day, night and overcast, and only day and night have a rain version.
   */
  public static int weather_fill_thunderstorms_day = 0x7f070100;

  public static int weather_fill_thunderstorms_day_rain = 0x7f070101;

  public static int weather_fill_thunderstorms_night = 0x7f070102;

  public static int weather_fill_thunderstorms_night_rain = 0x7f070103;

  public static int weather_fill_thunderstorms_overcast = 0x7f070104;

  public static int weather_line_clear_day = 0x7f070105;

  public static int weather_line_clear_night = 0x7f070106;

  public static int weather_line_fog_day = 0x7f070107;

  public static int weather_line_fog_night = 0x7f070108;

  public static int weather_line_overcast_day = 0x7f070109;

  public static int weather_line_overcast_day_drizzle = 0x7f07010a;

  public static int weather_line_overcast_day_rain = 0x7f07010b;

  public static int weather_line_overcast_day_sleet = 0x7f07010c;

  public static int weather_line_overcast_day_snow = 0x7f07010d;

  public static int weather_line_overcast_drizzle = 0x7f07010e;

  public static int weather_line_overcast_night = 0x7f07010f;

  public static int weather_line_overcast_night_drizzle = 0x7f070110;

  public static int weather_line_overcast_night_rain = 0x7f070111;

  public static int weather_line_overcast_night_sleet = 0x7f070112;

  public static int weather_line_overcast_night_snow = 0x7f070113;

  public static int weather_line_overcast_rain = 0x7f070114;

  public static int weather_line_overcast_snow = 0x7f070115;

  public static int weather_line_partly_cloudy_day = 0x7f070116;

  public static int weather_line_partly_cloudy_day_drizzle = 0x7f070117;

  public static int weather_line_partly_cloudy_day_rain = 0x7f070118;

  public static int weather_line_partly_cloudy_day_sleet = 0x7f070119;

  public static int weather_line_partly_cloudy_day_snow = 0x7f07011a;

  public static int weather_line_partly_cloudy_night = 0x7f07011b;

  public static int weather_line_partly_cloudy_night_drizzle = 0x7f07011c;

  public static int weather_line_partly_cloudy_night_rain = 0x7f07011d;

  public static int weather_line_partly_cloudy_night_sleet = 0x7f07011e;

  public static int weather_line_partly_cloudy_night_snow = 0x7f07011f;

  public static int weather_line_raindrop = 0x7f070120;

  public static int weather_line_snowflake = 0x7f070121;

  public static int weather_line_thunderstorms_day = 0x7f070122;

  public static int weather_line_thunderstorms_day_rain = 0x7f070123;

  public static int weather_line_thunderstorms_night = 0x7f070124;

  public static int weather_line_thunderstorms_night_rain = 0x7f070125;

  public static int weather_line_thunderstorms_overcast = 0x7f070126;

  public static int weather_mono_clear_day = 0x7f070127;

  public static int weather_mono_clear_night = 0x7f070128;

  public static int weather_mono_fog_day = 0x7f070129;

  public static int weather_mono_fog_night = 0x7f07012a;

  public static int weather_mono_overcast_day = 0x7f07012b;

  public static int weather_mono_overcast_day_drizzle = 0x7f07012c;

  public static int weather_mono_overcast_day_rain = 0x7f07012d;

  public static int weather_mono_overcast_day_sleet = 0x7f07012e;

  public static int weather_mono_overcast_day_snow = 0x7f07012f;

  public static int weather_mono_overcast_drizzle = 0x7f070130;

  public static int weather_mono_overcast_night = 0x7f070131;

  public static int weather_mono_overcast_night_drizzle = 0x7f070132;

  public static int weather_mono_overcast_night_rain = 0x7f070133;

  public static int weather_mono_overcast_night_sleet = 0x7f070134;

  public static int weather_mono_overcast_night_snow = 0x7f070135;

  public static int weather_mono_overcast_rain = 0x7f070136;

  public static int weather_mono_overcast_snow = 0x7f070137;

  public static int weather_mono_partly_cloudy_day = 0x7f070138;

  public static int weather_mono_partly_cloudy_day_drizzle = 0x7f070139;

  public static int weather_mono_partly_cloudy_day_rain = 0x7f07013a;

  public static int weather_mono_partly_cloudy_day_sleet = 0x7f07013b;

  public static int weather_mono_partly_cloudy_day_snow = 0x7f07013c;

  public static int weather_mono_partly_cloudy_night = 0x7f07013d;

  public static int weather_mono_partly_cloudy_night_drizzle = 0x7f07013e;

  public static int weather_mono_partly_cloudy_night_rain = 0x7f07013f;

  public static int weather_mono_partly_cloudy_night_sleet = 0x7f070140;

  public static int weather_mono_partly_cloudy_night_snow = 0x7f070141;

  public static int weather_mono_raindrop = 0x7f070142;

  public static int weather_mono_snowflake = 0x7f070143;

  public static int weather_mono_thunderstorms_day = 0x7f070144;

  public static int weather_mono_thunderstorms_day_rain = 0x7f070145;

  public static int weather_mono_thunderstorms_night = 0x7f070146;

  public static int weather_mono_thunderstorms_night_rain = 0x7f070147;

  public static int weather_mono_thunderstorms_overcast = 0x7f070148;

  /**
   * Wind has only a mono icon, with no fill or line sibling, so a lookup by style has no wind
   * entry to return for fill or line.
   */
  public static int wind_mono = 0x7f070149;

  private R$drawable() {
  }
}
