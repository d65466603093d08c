// Stand-in for the MongoDB server: mongo-java-server's in-memory backend, plus the SCRAM-SHA-1
// saslStart/saslContinue exchange that the service's Mongo clients always begin with. A user
// signs in when its name and password match one of the users given to the stand-in.
package com.dortavik.stubs;

import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.bson.BinData;
import de.bwaldvogel.mongo.bson.Document;
import de.bwaldvogel.mongo.exception.MongoServerException;

import io.netty.channel.Channel;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class MongoStandIn extends MemoryBackend {

  private static final int ITERATIONS = 10000;

  private final Map<String, String> passwords;

  private final Map<Channel, Conversation> conversations = new ConcurrentHashMap<>();

  private final SecureRandom random = new SecureRandom();

  /** A sign-in under way on one connection. */
  private static final class Conversation {
    String user;
    String clientFirstBare;
    String serverFirst;
    String nonce;
    byte[] salt;
    boolean proven;
  }

  public MongoStandIn(Map<String, String> passwords) {
    this.passwords = new HashMap<>(passwords);
  }

  /**
   * Commands other than the two SASL steps go to the in-memory backend whether or not the
   * connection has signed in, and the database argument plays no part in sign-in, unlike a MongoDB
   * server with access control, which refuses such commands and keeps each user under an
   * authentication database.
   */
  @Override
  public Document handleCommand(Channel channel, String database, String command, Document query) {
    try {
      if (command.equalsIgnoreCase("saslStart")) {
        return saslStart(channel, query);
      }
      if (command.equalsIgnoreCase("saslContinue")) {
        return saslContinue(channel, query);
      }
    } catch (GeneralSecurityException e) {
      throw new MongoServerException("Authentication failed: " + e.getMessage());
    }
    return super.handleCommand(channel, database, command, query);
  }

  @Override
  public void handleClose(Channel channel) {
    conversations.remove(channel);
    super.handleClose(channel);
  }

  private Document saslStart(Channel channel, Document query) {
    // Only SCRAM-SHA-1 is accepted here, unlike current MongoDB servers, which also offer
    // SCRAM-SHA-256.
    if (!"SCRAM-SHA-1".equals(query.get("mechanism"))) {
      throw new MongoServerException("Unsupported mechanism " + query.get("mechanism"));
    }
    String clientFirst = text(query.get("payload"));
    Conversation conversation = new Conversation();
    conversation.clientFirstBare = clientFirst.substring(clientFirst.indexOf("n="));
    Map<String, String> fields = fields(conversation.clientFirstBare);
    conversation.user = fields.get("n");
    byte[] serverNonce = new byte[18];
    random.nextBytes(serverNonce);
    conversation.nonce = fields.get("r") + Base64.getEncoder().encodeToString(serverNonce);
    // A new random salt is made for every sign-in, whereas MongoDB sends the salt stored with the
    // user's credentials, so it stays the same across sign-ins.
    conversation.salt = new byte[16];
    random.nextBytes(conversation.salt);
    conversation.serverFirst = "r=" + conversation.nonce + ",s="
        + Base64.getEncoder().encodeToString(conversation.salt) + ",i=" + ITERATIONS;
    conversations.put(channel, conversation);
    return answer(false, conversation.serverFirst);
  }

  private Document saslContinue(Channel channel, Document query)
      throws GeneralSecurityException {
    Conversation conversation = conversations.get(channel);
    if (conversation == null) {
      throw new MongoServerException("No SASL conversation");
    }
    if (conversation.proven) {
      conversations.remove(channel);
      return answer(true, "");
    }
    String clientFinal = text(query.get("payload"));
    Map<String, String> fields = fields(clientFinal);
    String password = passwords.get(conversation.user);
    if (password == null || !conversation.nonce.equals(fields.get("r"))) {
      throw new MongoServerException("Authentication failed.");
    }
    String withoutProof = clientFinal.substring(0, clientFinal.lastIndexOf(",p="));
    String authMessage = conversation.clientFirstBare + "," + conversation.serverFirst + ","
        + withoutProof;
    byte[] saltedPassword = saltedPassword(conversation.user, password, conversation.salt);
    byte[] clientKey = hmac(saltedPassword, "Client Key");
    byte[] storedKey = MessageDigest.getInstance("SHA-1").digest(clientKey);
    byte[] clientSignature = hmac(storedKey, authMessage);
    byte[] proof = Base64.getDecoder().decode(fields.get("p"));
    byte[] provenKey = new byte[proof.length];
    for (int i = 0; i < proof.length; i++) {
      provenKey[i] = (byte) (proof[i] ^ clientSignature[i]);
    }
    if (!MessageDigest.isEqual(storedKey, MessageDigest.getInstance("SHA-1").digest(provenKey))) {
      conversations.remove(channel);
      throw new MongoServerException("Authentication failed.");
    }
    conversation.proven = true;
    byte[] serverSignature = hmac(hmac(saltedPassword, "Server Key"), authMessage);
    return answer(false, "v=" + Base64.getEncoder().encodeToString(serverSignature));
  }

  /** MongoDB's SCRAM-SHA-1 salts the hex MD5 of "user:mongo:password", not the password. */
  private static byte[] saltedPassword(String user, String password, byte[] salt)
      throws GeneralSecurityException {
    byte[] digest = MessageDigest.getInstance("MD5")
        .digest((user + ":mongo:" + password).getBytes(StandardCharsets.UTF_8));
    StringBuilder hex = new StringBuilder();
    for (byte b : digest) {
      hex.append(String.format("%02x", b));
    }
    PBEKeySpec spec = new PBEKeySpec(hex.toString().toCharArray(), salt, ITERATIONS, 160);
    return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
  }

  private static byte[] hmac(byte[] key, String data) throws GeneralSecurityException {
    Mac mac = Mac.getInstance("HmacSHA1");
    mac.init(new SecretKeySpec(key, "HmacSHA1"));
    return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
  }

  private static Document answer(boolean done, String payload) {
    Document answer = new Document();
    answer.put("conversationId", 1);
    answer.put("done", done);
    answer.put("payload", new BinData(payload.getBytes(StandardCharsets.UTF_8)));
    answer.put("ok", 1.0);
    return answer;
  }

  private static String text(Object payload) {
    byte[] bytes = payload instanceof BinData ? ((BinData) payload).getData() : (byte[]) payload;
    return new String(bytes, StandardCharsets.UTF_8);
  }

  private static Map<String, String> fields(String message) {
    Map<String, String> fields = new HashMap<>();
    for (String part : message.split(",")) {
      int equals = part.indexOf('=');
      if (equals == 1) {
        fields.put(part.substring(0, 1), part.substring(2));
      }
    }
    return fields;
  }
}
