/*
 * Ids of quantity strings, resolved with getQuantityString and a count.
 */
package com.alvenix.helio;

public final class R$plurals {
  public static int alert_time_ongoing_hours = 0x7f0e0000;

  public static int alert_time_ongoing_minutes = 0x7f0e0001;

  private R$plurals() {
  }
}
