/*
 * Stores client revenue requests in Mongo under string ids.
 */
package com.dortavik.financereporting.repository.mongo.write;

import com.dortavik.financereporting.entity.mongo.write.ClientRevenueRequest;

import org.joda.time.DateTime;
import org.springframework.data.mongodb.repository.MongoRepository;

public interface ClientRevenueRequestRepository
    extends MongoRepository<ClientRevenueRequest, String> {

  /**
   * Derived query: removes documents whose expiryTimestamp is before the given time and returns
   * how many were removed.
   */
  long deleteByExpiryTimestampLessThan(DateTime timestamp);
}
