// Starts the stand-ins for the hosts the finance-reporting service talks to, all on this machine
// (see the README): the MongoDB replacement on 27017. Users are given as the system property
// stub.mongo.users, "name:password[,name:password...]".
package com.dortavik.stubs;

import de.bwaldvogel.mongo.MongoServer;

import java.util.HashMap;
import java.util.Map;

public class StubServers {

  public static void main(String[] args) throws Exception {
    Map<String, String> users = new HashMap<>();
    for (String user : System.getProperty("stub.mongo.users", "finance:finance").split(",")) {
      String[] parts = user.split(":", 2);
      users.put(parts[0], parts[1]);
    }
    MongoServer mongo = new MongoServer(new MongoStandIn(users));
    mongo.bind("127.0.0.1", Integer.getInteger("stub.mongo.port", 27017));
    Runtime.getRuntime().addShutdownHook(new Thread(mongo::shutdownNow));
    System.out.println("stub servers started");
    Thread.currentThread().join();
  }
}
