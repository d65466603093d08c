/*
 * Maps a report definition stored in the MongoDB "source_report" collection: its columns, filters,
 * SQL-like query fragments, allowed roles, time limit, terminal status and output file and link
 * settings. Filter and Column are nested classes whose instances are embedded in the same
 * document. Lombok supplies the accessors. The one hand-written getter supplies a default expiry
 * when none is stored.
 */
package com.dortavik.financereporting.entity.mongo.write;

import com.dortavik.financereporting.enums.FilterType;
import com.dortavik.financereporting.enums.ReportRequestStatus;
import com.dortavik.financereporting.utils.DsrConstants;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@Setter
@Document(collection = "source_report")
public class SourceReport {

  @Id
  String id;

  @Field("code")
  String code;

  @Field("report_handler")
  String reportHandler;

  @Field("name")
  String name;

  @Field("columns")
  List<Column> columns;

  @Field("filters")
  List<Filter> filters;

  @Field("native_query")
  String nativeQuery;

  @Field("primary_source_query")
  String primarySourceQuery;

  @Field("secondary_sources_query")
  String secondarySourcesQuery;

  @Field("constraints_query")
  String constraintsQuery;

  @Field("group_by_query")
  String groupByQuery;

  @Field("auxiliary_query")
  String auxiliaryQuery;

  @Field("category")
  String category;

  @Field("report_terminate_status")
  ReportRequestStatus reportTerminateStatus;

  @Field("max_execution_time")
  Long maxExecutionTime;

  @Field("authorized_roles")
  List<String> authorizedRoles;

  @Field("created_by")
  String createdBy;

  @Field("created_at")
  Long createdAt;

  @Field("updated_at")
  Long updatedAt;

  /**
   * The Java name drops the "_in_millis" suffix that the stored key keeps, so the stored value is
   * in milliseconds.
   */
  @Field("expiry_presigned_link_in_millis")
  Long expiryTimePresignedLink;

  @Field("attach_presigned_link")
  Boolean attachPresignedLink;

  @Field("file_extension")
  String fileExtension;

  @Field("file_attachment_type")
  String fileAttachmentType;

  // Falls back to one day when no expiry is configured
  public Long getExpiryTimePresignedLink() {
    return expiryTimePresignedLink == null ? DsrConstants.MILLIS_IN_A_DAY : expiryTimePresignedLink;
  }

  @Getter
  @Setter
  public static class Filter {

    @Field("key")
    private String key;

    @Field("display_name")
    private String displayName;

    /**
     * Lombok strips the "is" prefix from a primitive boolean field, so the accessors are
     * isMandatory() and setMandatory(). A document without this key reads as false.
     */
    @Field("is_mandatory")
    private boolean isMandatory;

    @Field("filter_type")
    private FilterType filterType;

    @Field("possible_values")
    private String possibleValues;

    @Field("resource_url")
    private String resourceURL;

    @Field("split_by_regex")
    private String splitByRegex;

    @Field("query")
    private String query;

    /**
     * Boxed, so a missing key reads as null rather than false.
     */
    @Field("quotify")
    private Boolean quotify;

    @Field("limit")
    private Integer limit;

    /**
     * Unlike the other keys, this stored key is camelCase, so documents must use "defaultValue"
     * exactly.
     */
    @Field("defaultValue")
    private String defaultValue;
  }

  /**
   * Unlike Filter, Column has a builder and all-args constructor, so columns can be built in code.
   */
  @AllArgsConstructor
  @NoArgsConstructor
  @Builder
  @Getter
  @Setter
  public static class Column {

    @Field("key")
    private String key;

    @Field("display_name")
    private String displayName;

    @Field("query")
    private String query;
  }

}
