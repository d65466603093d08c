/*
 * File helpers for report output. One appends UTF-8 text to a path, creating the file when it is
 * absent, and turns any write error into an ApplicationException after logging it. The other
 * deletes a path and returns whether the deletion happened.
 */
package com.dortavik.financereporting.utils;

import com.dortavik.financereporting.exceptions.ApplicationException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class FileUtils {

  /**
   * Appends the data to the file, creating it first if it does not exist.
   */
  public static void appendDataToFile(String absolutePath, String data) {
    try {
      Files.write(Paths.get(absolutePath), data.getBytes(StandardCharsets.UTF_8),
          StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    } catch (IOException e) {
      log.error("Unable to write to file {}", absolutePath, e);
      // Callers get only this generic message; the path and the cause appear only in the log line
      // above.
      throw new ApplicationException("Unable to write report file");
    }
  }

  public static boolean deleteFile(String absolutePath) {
    return new File(absolutePath).delete();
  }
}
