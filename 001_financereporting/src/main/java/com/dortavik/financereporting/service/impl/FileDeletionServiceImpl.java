/*
 * Deletes the report files in /tmp that are older than a given number of days. A file qualifies
 * when it is a regular file, its name matches the report file pattern, and the time held in the
 * name is before the cut-off. The names of the deleted files are logged and returned as a summary
 * message.
 */
package com.dortavik.financereporting.service.impl;

import com.dortavik.financereporting.constants.Constants;
import com.dortavik.financereporting.service.FileDeletionService;
import com.dortavik.financereporting.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

@Slf4j
@Service
public class FileDeletionServiceImpl implements FileDeletionService {

  private static final String TEMP_DIRECTORY = "/tmp";

  /**
   * Capture group 2 of this pattern is read as the file's write time in epoch milliseconds.
   */
  private static final Pattern REPORT_FILE = Pattern.compile(Constants.FILE_REGEX_PATTERN);

  /**
   * Deletes the report files in /tmp written more than the given number of days ago; the millis
   * when written are the 13 digits at the end of each name.
   */
  @Override
  public String cleanTempFiles(Long days) {
    // For days = 7, the cut-off is now minus 604,800,000 ms. A null days value throws when it is
    // unboxed.
    long threshold = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
    List<String> deleted = new ArrayList<>();
    // listFiles returns null when the directory is missing or unreadable, and that case is treated
    // as an empty directory.
    File[] files = new File(TEMP_DIRECTORY).listFiles();
    for (File file : files == null ? new File[0] : files) {
      Matcher matcher = REPORT_FILE.matcher(file.getName());
      // The checks short-circuit: the name is parsed only after it matches, and a file is deleted
      // only once it is known to be old. It is listed only when deleteFile reports success.
      if (file.isFile() && matcher.matches() && Long.parseLong(matcher.group(2)) < threshold
          && FileUtils.deleteFile(file.getAbsolutePath())) {
        deleted.add(file.getName());
      }
    }
    log.info("Deleted {} temp report files older than {} days", deleted.size(), days);
    // With nothing deleted, the message reads "Deleted 0 files: ".
    return String.format("Deleted %d files: %s", deleted.size(), String.join(", ", deleted));
  }
}
