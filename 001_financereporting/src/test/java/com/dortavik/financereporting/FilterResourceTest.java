/*
 * Tests the filter lookup endpoints: pattern search over clients and business contacts, narrowing
 * by attributes, the list of group-by options, and removal of old report files from /tmp. Three
 * clients and three contacts are seeded with ids and email prefixes that cleanUp can match.
 * cleanUp also runs before seeding, so leftovers from an earlier run are removed.
 */
package com.dortavik.financereporting;

import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class FilterResourceTest extends ServiceTest {

  @BeforeEach
  void insertClients() {
    cleanUp();
    // OTHER shares parent FRT_P1 with FRT_ALPHA but matches neither the FRT_ pattern nor the Foods
    // pattern. It shows that unmatched clients stay out of the results.
    jdbcTemplate.update("insert into contract_management_system.client (id, code, name, parent_code)"
        + " values (9001, 'FRT_ALPHA', 'Alpha Foods', 'FRT_P1'), (9002, 'FRT_BETA', 'Beta Foods',"
        + " 'FRT_P2'), (9003, 'OTHER', 'Gamma', 'FRT_P1')");
    // The first client has a ZOOM contact at level 2. The second client has a PRIME contact at
    // level 2 and a ZOOM contact at level 1, so each excluded contact fails on a single dimension.
    jdbcTemplate.update("insert into contract_management_system.client_spoc (client_id, service_type,"
        + " type, level, name, email, is_active) values"
        + " (9001, 'ZOOM', 'DORTAVIK_BUSINESS', 2, 'Asha', 'frt.asha@mail.example', 1),"
        + " (9002, 'PRIME', 'DORTAVIK_BUSINESS', 2, 'Ravi', 'frt.ravi@mail.example', 1),"
        + " (9002, 'ZOOM', 'DORTAVIK_BUSINESS', 1, 'Mina', 'frt.mina@mail.example', 1)");
  }

  @AfterEach
  void cleanUp() {
    jdbcTemplate.update("delete from contract_management_system.client where id between 9001 and 9003");
    jdbcTemplate.update("delete from contract_management_system.client_spoc where email like 'frt.%'");
  }

  @Test
  void searchesClientsByPattern() throws Exception {
    // FRT_ matches the two codes but no client name, so codes are searched. Keys are client codes
    // and display names are client names.
    mockMvc.perform(get("/filter-resources").param("filterKey", "client_code")
        .param("pattern", "FRT_").header("Authorization", USER_TOKEN))
        .andExpect(status().isOk())
        .andExpect(jsonPath("$.response[*].key", contains("FRT_ALPHA", "FRT_BETA")))
        .andExpect(jsonPath("$.response[*].displayName", contains("Alpha Foods", "Beta Foods")));
  }

  @Test
  void narrowsSearchByAttributesAndSpocLevel() throws Exception {
    // Foods appears only in names, so names are searched as well. parentCode narrows the result to
    // FRT_BETA, and the unknown attribute is ignored rather than refused.
    mockMvc.perform(post("/filter-resources").contentType(MediaType.APPLICATION_JSON)
        .content("{\"filterKey\":\"client_code\",\"pattern\":\"Foods\","
            + "\"attributes\":{\"parentCode\":\"FRT_P2\",\"unknownField\":\"x\"}}")
        .header("Authorization", USER_TOKEN))
        .andExpect(status().isOk())
        .andExpect(jsonPath("$.response[*].key", contains("FRT_BETA")));
    // business_spoc_2 with serviceType ZOOM keeps only the level-2 ZOOM contact. The PRIME contact
    // fails on service type and the other ZOOM contact fails on level. Keys are email values.
    mockMvc.perform(post("/filter-resources").contentType(MediaType.APPLICATION_JSON)
        .content("{\"filterKey\":\"business_spoc_2\",\"pattern\":\"frt.\","
            + "\"attributes\":{\"serviceType\":[\"ZOOM\"]}}")
        .header("Authorization", USER_TOKEN))
        .andExpect(status().isOk())
        .andExpect(jsonPath("$.response[*].key", contains("frt.asha@mail.example")));
  }

  @Test
  void refusesUnknownFilterKey() throws Exception {
    // An unknown filter key gives 400, both as the HTTP status and as appErrorCode in the body.
    mockMvc.perform(get("/filter-resources").param("filterKey", "nothing").param("pattern", "a")
        .header("Authorization", USER_TOKEN))
        .andExpect(status().isBadRequest())
        .andExpect(jsonPath("$.appErrorCode").value(400));
  }

  @Test
  void listsGroupOptionsWithAgeingGroupByKeys() throws Exception {
    // Group-by keys use spaces between words, and the display name is the readable label.
    mockMvc.perform(get("/filter-resources/group-transaction-options")
        .header("Authorization", USER_TOKEN))
        .andExpect(status().isOk())
        .andExpect(jsonPath("$.response[0].key").value("client code"))
        .andExpect(jsonPath("$.response[0].displayName").value("Client"))
        .andExpect(jsonPath("$.response[3].key").value("business spoc 1"));
  }

  @Test
  void deletesOnlyOldReportFiles() throws Exception {
    // All three files are created at the same moment, so only the epoch-millisecond suffix in each
    // name separates old from recent. The .txt file carries the old suffix, which shows that a
    // non-csv file is kept.
    long now = System.currentTimeMillis();
    File old = new File("/tmp/FRT_CLEANUP-" + (now - TimeUnit.DAYS.toMillis(3)) + ".csv");
    File recent = new File("/tmp/FRT_CLEANUP-" + now + ".csv");
    File other = new File("/tmp/FRT_CLEANUP-" + (now - TimeUnit.DAYS.toMillis(3)) + ".txt");
    // createNewFile returns false when the file already exists, so leftovers from an earlier run
    // fail the test here.
    assertTrue(old.createNewFile() && recent.createNewFile() && other.createNewFile());
    try {
      // With timestamp 2, the user token is refused with 401 and nothing is deleted.
      mockMvc.perform(delete("/file-deletion").param("timestamp", "2")
          .header("Authorization", USER_TOKEN))
          .andExpect(status().isUnauthorized());
      assertTrue(old.exists());
      // The dev token is allowed. The three-day-old csv is removed and its name is listed in the
      // response, while the recent csv and the txt file remain.
      mockMvc.perform(delete("/file-deletion").param("timestamp", "2")
          .header("Authorization", DEV_TOKEN))
          .andExpect(status().isOk())
          .andExpect(jsonPath("$.response").value(org.hamcrest.Matchers.containsString(old.getName())));
      assertFalse(old.exists());
      assertTrue(recent.exists() && other.exists());
    } finally {
      // Deletes all three files whatever the outcome. File.delete just returns false for a file
      // that is already gone.
      recent.delete();
      other.delete();
      old.delete();
    }
  }
}
