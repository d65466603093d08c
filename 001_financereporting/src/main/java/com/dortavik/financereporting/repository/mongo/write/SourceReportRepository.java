/*
 * Reads and writes source report definitions in Mongo.
 */
package com.dortavik.financereporting.repository.mongo.write;

import com.dortavik.financereporting.entity.mongo.write.SourceReport;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface SourceReportRepository extends MongoRepository<SourceReport, String> {

  /**
   * Derived query that returns one match for the code, or null when none exists.
   */
  SourceReport findFirstByCode(String code);
}
