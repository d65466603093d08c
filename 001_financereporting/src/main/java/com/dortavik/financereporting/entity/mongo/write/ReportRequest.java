/*
 * Maps one report request stored in the MongoDB "report_request" collection, with each Java field
 * bound to a snake_case document key by @Field. Lombok generates the constructors, builder,
 * getters and setters. Each request points to a source report by code and carries its chosen
 * filters, output file locations, status, error text, timestamps and retry count.
 */
package com.dortavik.financereporting.entity.mongo.write;

import com.dortavik.financereporting.enums.ReportRequestStatus;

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

@Builder
@FieldDefaults(level = AccessLevel.PRIVATE)
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Document(collection = "report_request")
public class ReportRequest {

    @Id
    String id;

    @Field("source_report_code")
    String sourceReportCode;

    @Field("applied_filters")
    List<AppliedFilter> appliedFilters;

    @Field("report_file_s3_url")
    String reportFileS3Url;

    @Field("report_file_s3_presigned_url")
    String reportFileS3PresignedUrl;

    @Field("report_file")
    String reportFile;

    @Field("requested_by")
    String requestedBy;

    @Field("status")
    @Builder.Default
    ReportRequestStatus status = ReportRequestStatus.NEW;

    @Field("error_message")
    String errorMessage;

    @Field("created_at")
    Long createdAt;

    @Field("updated_at")
    Long updatedAt;

    /**
     * Typed as Object, so the stored shape is whatever value the caller sets.
     */
    @Field("additional_param")
    Object additionalParam;

    @Field("retry_count")
    Integer retryCount;

    /**
     * One key/value pair per applied filter, embedded inside the request document.
     */
    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    public static class AppliedFilter {

        @Field("key")
        private String key;

        @Field("input_value")
        private String inputValue;
    }
}
