/*
 * Reads report requests from MongoDB. getRetriableReportRequests returns the documents whose
 * status differs from the given one and whose created_at falls between the two bounds.
 */
package com.dortavik.financereporting.dao.mongo.financereporting;

import com.dortavik.financereporting.entity.mongo.write.ReportRequest;
import com.dortavik.financereporting.enums.ReportRequestStatus;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

@Repository
public class ReportRequestDao {

  @Autowired
  private MongoTemplate mongoTemplate;

  /**
   * The requests created in the window that have not reached the given status.
   */
  public List<ReportRequest> getRetriableReportRequests(ReportRequestStatus completedStatus,
      long createdAfter, long createdBefore) {
    // Both bounds are inclusive. Because of how ne works in MongoDB, a document with no status
    // field also matches.
    return mongoTemplate.find(new Query(Criteria.where("status").ne(completedStatus)
        .and("created_at").gte(createdAfter).lte(createdBefore)), ReportRequest.class);
  }
}
