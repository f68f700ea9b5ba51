/*
 * Ids of five XML resources, each readable through Resources.getXml as an XmlResourceParser.
 */
package com.alvenix.helio;

public final class R$xml {
  public static int backup_rules = 0x7f130000;

  public static int data_extraction_rules = 0x7f130001;

  public static int file_paths = 0x7f130002;

  public static int locales_config = 0x7f130003;

  public static int network_security_config = 0x7f130004;

  private R$xml() {
  }
}
