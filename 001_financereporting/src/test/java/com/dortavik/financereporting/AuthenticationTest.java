package com.dortavik.financereporting;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

class AuthenticationTest extends ServiceTest {

  @Test
  void refusesRequestsWithoutValidToken() throws Exception {
    mockMvc.perform(get("/filter-resources/freight-types")).andExpect(status().isUnauthorized());
    mockMvc.perform(get("/filter-resources/freight-types").header("Authorization", "Bearer unknown"))
        .andExpect(status().isUnauthorized());
  }
}
