/*
 * Gives Spring Data Mongo CRUD for report requests keyed by string id.
 */
package com.dortavik.financereporting.repository.mongo.write;

import com.dortavik.financereporting.entity.mongo.write.ReportRequest;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface ReportRequestRepository extends MongoRepository<ReportRequest, String> {
}
