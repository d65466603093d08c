// Starts the stand-ins for the hosts the finance-reporting service talks to, all on this machine
// (see the README): the MongoDB replacement on 27017, loaded with the documents of the JSON files
// named by stub.mongo.seed ("database.collection=file[,...]"); the S3 replacement (s3mock) on 9090
// with the bucket stub.s3.bucket; the SMTP replacement (GreenMail) on 3025, with POP3 on 3110 to
// read what was sent; the KredX and invoice-service loan hosts (LoanHostsStandIn) on 9095, with the
// API key stub.kredx.api-key; a one-node Kafka broker on 9092 with the topic stub.kafka.topic.
// Mongo users are given as stub.mongo.users, "name:password[,...]".
package com.dortavik.stubs;

import com.adobe.testing.s3mock.S3MockApplication;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import de.bwaldvogel.mongo.MongoServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.bson.Document;
import org.springframework.kafka.test.EmbeddedKafkaZKBroker;

public class StubServers {

  public static void main(String[] args) throws Exception {
    Map<String, String> users = new HashMap<>();
    for (String user : System.getProperty("stub.mongo.users", "finance:finance").split(",")) {
      String[] parts = user.split(":", 2);
      users.put(parts[0], parts[1]);
    }
    MongoServer mongo = new MongoServer(new MongoStandIn(users));
    mongo.bind("127.0.0.1", 27017);
    Runtime.getRuntime().addShutdownHook(new Thread(mongo::shutdownNow));
    seed();

    Map<String, Object> s3 = new HashMap<>();
    s3.put("com.adobe.testing.s3mock.domain.initialBuckets",
        System.getProperty("stub.s3.bucket", "finance-reporting"));
    s3.put("http.port", 9090);
    s3.put("server.port", 9191);
    s3.put("spring.main.banner-mode", "off");
    S3MockApplication.start(s3);

    GreenMail mail = new GreenMail(new ServerSetup[] {
        new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP),
        new ServerSetup(3110, "127.0.0.1", ServerSetup.PROTOCOL_POP3)});
    mail.start();
    Runtime.getRuntime().addShutdownHook(new Thread(mail::stop));

    EmbeddedKafkaZKBroker kafka = new EmbeddedKafkaZKBroker(1, false, 1,
        System.getProperty("stub.kafka.topic", "finance-metrics")).kafkaPorts(9092);
    kafka.afterPropertiesSet();
    Runtime.getRuntime().addShutdownHook(new Thread(kafka::destroy));

    new LoanHostsStandIn(System.getProperty("stub.kredx.api-key", "kredx-stub-key"),
        "jdbc:mariadb://127.0.0.1:3306/dortavik_invoicing").start(9095);
    System.out.println("stub servers started");
    Thread.currentThread().join();
  }

  /** Inserts each seed file's JSON array of documents into its collection. */
  private static void seed() throws Exception {
    String seeds = System.getProperty("stub.mongo.seed", "");
    if (seeds.isEmpty()) {
      return;
    }
    try (MongoClient client = MongoClients.create("mongodb://127.0.0.1:27017")) {
      for (String seed : seeds.split(",")) {
        String[] target = seed.split("=", 2);
        String[] names = target[0].split("\\.", 2);
        String json = new String(Files.readAllBytes(Paths.get(target[1])), StandardCharsets.UTF_8);
        Document wrapper = Document.parse("{\"documents\": " + json + "}");
        client.getDatabase(names[0]).getCollection(names[1])
            .insertMany(wrapper.getList("documents", Document.class));
      }
    }
  }
}
