/*
 * Sets up a second MongoDB connection from the mongo.replica properties, for the invoicing
 * database and the repositories in the read.invoicing package. It makes the same replica-set or
 * single-host choice as MongoConfig, with the connection cap taken from the shared
 * mongo.maxpoolsize. Its beans are named rather than primary, so injection needs
 * invoicingMongoDbFactory or invoicingMongoTemplate.
 */
package com.dortavik.financereporting.config;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoClientURI;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;

import java.util.Collections;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.mongodb.MongoDbFactory;
import org.springframework.data.mongodb.config.EnableMongoAuditing;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.SimpleMongoDbFactory;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;

@Configuration
@EnableMongoAuditing
@ComponentScan(basePackages = MongoInvoicingConfig.BASE_PACKAGE)
@EnableMongoRepositories(basePackages = MongoInvoicingConfig.BASE_PACKAGE,
    mongoTemplateRef = "invoicingMongoTemplate")
public class MongoInvoicingConfig {

  public static final String BASE_PACKAGE =
      "com.dortavik.financereporting.repository.mongo.read.invoicing";

  @Value("${mongo.replica.hostname}")
  private String mongoHostname;

  @Value("${mongo.replica.port}")
  private Integer mongoPort;

  @Value("${mongo.replica.invoicing.db}")
  private String mongoDb;

  @Value("${mongo.replica.username}")
  private String mongoUsername;

  @Value("${mongo.replica.password}")
  private String mongoPassword;

  @Value("${mongo.maxpoolsize}")
  private Integer mongoMaxPoolSize;

  @Value("${mongo.replica.isreplicasetenabled}")
  private Boolean mongoReplicaSetEnabled;

  /**
   * Built from the replica credentials, hosts and replica-set name; like the other placeholders,
   * it must resolve at startup in either mode.
   */
  @Value("mongodb://${mongo.replica.username}:${mongo.replica.password}@${mongo.replica.hosts}"
      + "/${mongo.replica.invoicing.db}?replicaSet=${mongo.replica.replicaset}")
  private String mongoURL;

  @Bean(name = "invoicingMongoDbFactory")
  MongoDbFactory mongoDbFactory() {

    if (mongoReplicaSetEnabled) {
      return new SimpleMongoDbFactory(new MongoClientURI(mongoURL,
          MongoClientOptions.builder().connectionsPerHost(mongoMaxPoolSize)));
    }

    // The invoicing database is the credential's source database, so the replica user must exist
    // there.
    MongoCredential credential =
        MongoCredential.createCredential(mongoUsername, mongoDb, mongoPassword.toCharArray());
    MongoClientOptions options =
        MongoClientOptions.builder().connectionsPerHost(mongoMaxPoolSize).build();

    return new SimpleMongoDbFactory(
        new MongoClient(new ServerAddress(mongoHostname, mongoPort),
            Collections.singletonList(credential), options),
        mongoDb);
  }

  @Bean(name = "invoicingMongoTemplate")
  MongoTemplate mongoTemplate() throws Exception {
    // Goes through the configuration proxy, so the template shares the invoicingMongoDbFactory
    // bean.
    return new MongoTemplate(mongoDbFactory());
  }
}
