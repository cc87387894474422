package com.drarevel.school;

import com.drarevel.school.network.ApiClient;
import com.drarevel.school.stubs.SchoolServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.rules.ExternalResource;

/** Runs the server stand-in on a free port with the tests' records, and points the app at it. */
public class StubServer extends ExternalResource {
  private SchoolServer server;
  private JsonObject data;

  /** The records the server answers from; a test may change them before it calls. */
  public JsonObject data() {
    return data;
  }

  @Override
  protected void before() throws Throwable {
    data = JsonParser.parseReader(new InputStreamReader(
        StubServer.class.getResourceAsStream("/school-test.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    server = new SchoolServer(0, data, Files.createTempDirectory("files").toFile());
    server.start();
    ApiClient.baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
  }

  @Override
  protected void after() {
    server.stop();
    try {
      TestSupport.resetAppState();
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }
}
