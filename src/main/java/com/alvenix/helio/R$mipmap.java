/*
 * Int ids of the square and round launcher icons, kept as mipmaps.
 */
package com.alvenix.helio;

public final class R$mipmap {
  public static int ic_launcher = 0x7f0d0000;

  public static int ic_launcher_round = 0x7f0d0001;

  private R$mipmap() {
  }
}
