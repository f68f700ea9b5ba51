/*
 * Int ids for five bundled font files, loaded through Android font calls such as
 * ResourcesCompat.getFont.
 */
package com.alvenix.helio;

public final class R$font {
  public static int laconic_bold = 0x7f080000;

  public static int laconic_regular = 0x7f080001;

  public static int montserrat_bold = 0x7f080002;

  public static int montserrat_medium = 0x7f080003;

  public static int montserrat_semibold = 0x7f080004;

  private R$font() {
  }
}
