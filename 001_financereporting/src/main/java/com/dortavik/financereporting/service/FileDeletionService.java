/*
 * Declares a temp-file cleanup that takes a day count and returns a string.
 */
package com.dortavik.financereporting.service;

public interface FileDeletionService {
    String cleanTempFiles(Long days);
}
