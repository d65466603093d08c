/*
 * Declares one call that returns a string-to-string map for enum display.
 */
package com.dortavik.financereporting.service;

import java.util.Map;

public interface EnumDisplayService {

    Map<String, String> getEnumStringMapping();
}
