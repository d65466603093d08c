/*
 * Connects to the metastore database for the repositories in the read.metastore package. It reuses
 * the primary server, hosts, credentials and replica-set flag and changes only the database name,
 * so it follows MongoConfig's mode and pool cap. Its beans are named, not primary.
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
@ComponentScan(basePackages = MongoMetaStoreConfig.BASE_PACKAGE)
@EnableMongoRepositories(basePackages = MongoMetaStoreConfig.BASE_PACKAGE,
    mongoTemplateRef = "metaMongoTemplate")
public class MongoMetaStoreConfig {
  public static final String BASE_PACKAGE =
      "com.dortavik.financereporting.repository.mongo.read.metastore";

  @Value("${mongo.hostname}")
  private String mongoHostname;

  @Value("${mongo.port}")
  private Integer mongoPort;

  @Value("${mongo.metastore.db}")
  private String mongoDb;

  @Value("${mongo.username}")
  private String mongoUsername;

  @Value("${mongo.password}")
  private String mongoPassword;

  @Value("${mongo.maxpoolsize}")
  private Integer mongoMaxPoolSize;

  @Value("${mongo.isreplicasetenabled}")
  private Boolean mongoReplicaSetEnabled;

  /**
   * Uses the same hosts and replica set as MongoConfig's URL and differs only in the database path
   * segment.
   */
  @Value("mongodb://${mongo.username}:${mongo.password}@${mongo.hosts}"
      + "/${mongo.metastore.db}?replicaSet=${mongo.replicaset}")
  private String mongoURL;

  /**
   * Each config class builds its own client, so this adds a separate connection pool, up to
   * mongo.maxpoolsize, to the same server.
   */
  @Bean(name = "metaMongoDbFactory")
  MongoDbFactory mongoDbFactory() {
    if (mongoReplicaSetEnabled) {
      return new SimpleMongoDbFactory(new MongoClientURI(mongoURL,
          MongoClientOptions.builder().connectionsPerHost(mongoMaxPoolSize)));
    }

    // The credential is authenticated against the metastore database, so the shared username must
    // exist there as well as in mongo.db.
    MongoCredential credential =
        MongoCredential.createCredential(mongoUsername, mongoDb, mongoPassword.toCharArray());
    MongoClientOptions options =
        MongoClientOptions.builder().connectionsPerHost(mongoMaxPoolSize).build();

    return new SimpleMongoDbFactory(
        new MongoClient(new ServerAddress(mongoHostname, mongoPort),
            Collections.singletonList(credential), options),
        mongoDb);
  }

  @Bean(name = "metaMongoTemplate")
  MongoTemplate mongoTemplate() throws Exception {

    // Goes through the configuration proxy and so uses the metaMongoDbFactory bean.
    return new MongoTemplate(mongoDbFactory());
  }
}
