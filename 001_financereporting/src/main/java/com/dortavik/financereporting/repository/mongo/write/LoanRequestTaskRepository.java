/*
 * Gives Spring Data Mongo CRUD for loan request tasks keyed by string id.
 */
package com.dortavik.financereporting.repository.mongo.write;

import com.dortavik.financereporting.entity.mongo.write.LoanRequestTask;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface LoanRequestTaskRepository extends MongoRepository<LoanRequestTask, String> {
}
