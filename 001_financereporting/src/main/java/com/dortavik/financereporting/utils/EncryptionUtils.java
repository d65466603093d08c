package com.dortavik.financereporting.utils;

import java.nio.charset.StandardCharsets;

public class EncryptionUtils {

  /**
   * Encodes the value for a link: each byte is mixed with the salt's byte at that position, the
   * salt repeating, and written as two hex digits.
   */
  public static String hexEncode(String value, String salt) {
    byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
    byte[] saltBytes = salt.getBytes(StandardCharsets.UTF_8);
    StringBuilder hex = new StringBuilder();
    for (int i = 0; i < bytes.length; i++) {
      hex.append(String.format("%02x", (bytes[i] ^ saltBytes[i % saltBytes.length]) & 0xff));
    }
    return hex.toString();
  }
}
