/*
 * Builds the primary MongoDB factory and template, which the repositories under the write package
 * use. Depending on mongo.isreplicasetenabled, it connects through a replica-set URI or to a
 * single host with explicit credentials. Both paths cap connections per host at mongo.maxpoolsize.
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
import org.springframework.context.annotation.Primary;
import org.springframework.data.mongodb.MongoDbFactory;
import org.springframework.data.mongodb.config.EnableMongoAuditing;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.SimpleMongoDbFactory;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;

@Configuration
@EnableMongoAuditing
@ComponentScan(basePackages = MongoConfig.BASE_PACKAGE)
@EnableMongoRepositories(basePackages = MongoConfig.BASE_PACKAGE)
public class MongoConfig {

  public static final String BASE_PACKAGE = "com.dortavik.financereporting.repository.mongo.write";

  @Value("${mongo.hostname}")
  private String mongoHostname;

  @Value("${mongo.port}")
  private Integer mongoPort;

  @Value("${mongo.db}")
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
   * Resolved from placeholders at startup even when replica-set mode is off, so mongo.hosts and
   * mongo.replicaset must still be defined.
   */
  @Value("mongodb://${mongo.username}:${mongo.password}@${mongo.hosts}/${mongo.db}?replicaSet=${mongo.replicaset}")
  private String mongoURL;

  @Bean
  @Primary
  MongoDbFactory mongoDbFactory() throws Exception {
    if (mongoReplicaSetEnabled) {
      // The options builder is passed in unbuilt, so options written in the URI are applied on top
      // of it.
      return new SimpleMongoDbFactory(new MongoClientURI(mongoURL,
          MongoClientOptions.builder().connectionsPerHost(mongoMaxPoolSize)));
    }

    // The credential is checked against mongo.db itself, so the user must be defined in that
    // database.
    MongoCredential credential =
        MongoCredential.createCredential(mongoUsername, mongoDb, mongoPassword.toCharArray());
    MongoClientOptions options =
        MongoClientOptions.builder().connectionsPerHost(mongoMaxPoolSize).build();

    return new SimpleMongoDbFactory(
        new MongoClient(new ServerAddress(mongoHostname, mongoPort),
            Collections.singletonList(credential), options),
        mongoDb);
  }

  @Bean
  @Primary
  MongoTemplate mongoTemplate() throws Exception {

    // Inside a @Configuration class this call goes through Spring's proxy and returns the factory
    // bean instead of opening a second client.
    return new MongoTemplate(mongoDbFactory());
  }
}
