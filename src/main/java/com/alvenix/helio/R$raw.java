/*
 * Ids of two raw files, readable as streams through Resources.openRawResource.
 */
package com.alvenix.helio;

public final class R$raw {
  public static int isrgrootx1 = 0x7f0f0002;

  public static int lets_encrypt_r3 = 0x7f0f0003;

  private R$raw() {
  }
}
