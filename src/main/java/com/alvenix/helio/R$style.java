/*
 * Id of the app's only listed theme, usable wherever Android takes a style resource.
 */
package com.alvenix.helio;

public final class R$style {
  public static int Theme_HelioFrame = 0x7f11010e;

  private R$style() {
  }
}
