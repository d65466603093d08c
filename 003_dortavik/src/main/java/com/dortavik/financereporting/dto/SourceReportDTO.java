/*
 * Describes a source report: its code, name, category, creator and creation time, plus its nested
 * column and filter definitions. Code outside this package builds instances through the Lombok
 * builders, because the all-args constructors are package-private. Every field, nested ones
 * included, has a getter and setter.
 */
package com.dortavik.financereporting.dto;

import com.dortavik.financereporting.enums.FilterType;
import com.dortavik.financereporting.enums.ReportCategory;

import java.util.List;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Setter
@Getter
public class SourceReportDTO {

  private String code;
  private String name;
  private List<Column> columns;
  private List<Filter> filters;
  private ReportCategory category;
  private String createdBy;
  private Long createdAt;

  @AllArgsConstructor(access = AccessLevel.PACKAGE)
  @Builder
  @Getter
  @Setter
  public static class Column {

    private String key;
    private String displayName;
  }

  @AllArgsConstructor(access = AccessLevel.PACKAGE)
  @Builder
  @Getter
  @Setter
  public static class Filter {

    private String key;
    private String displayName;
    private FilterType filterType;
    /**
     * For a boolean field named this way, Lombok generates isMandatory() and setMandatory(), not
     * isIsMandatory().
     */
    private boolean isMandatory;
    private String possibleValues;
    private String resourceURL;
    private Integer limit;
    private String defaultValue;
  }
}
