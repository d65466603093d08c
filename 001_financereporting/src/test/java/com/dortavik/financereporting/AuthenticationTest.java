package com.dortavik.financereporting;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.dortavik.financereporting.context.UserContext;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.Import;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@Import(AuthenticationTest.UserContextController.class)
class AuthenticationTest extends ServiceTest {

  /** Answers what AuthenticationInterceptor put into the request's UserContext. */
  @RestController
  static class UserContextController {

    @GetMapping("/test/user-context")
    Map<String, Object> userContext() {
      Map<String, Object> user = new HashMap<>();
      user.put("username", UserContext.current().getUsername());
      user.put("email", UserContext.current().getEmail());
      user.put("firstName", UserContext.current().getFirstName());
      user.put("roles", UserContext.current().getAccessRoleSet());
      return user;
    }
  }

  @Test
  void refusesRequestsWithoutValidToken() throws Exception {
    mockMvc.perform(get("/test/user-context")).andExpect(status().isUnauthorized());
    mockMvc.perform(get("/test/user-context").header("Authorization", "Bearer unknown"))
        .andExpect(status().isUnauthorized());
  }

  @Test
  void fillsUserContextFromToken() throws Exception {
    mockMvc.perform(get("/test/user-context").header("Authorization", DEV_TOKEN))
        .andExpect(status().isOk())
        .andExpect(jsonPath("$.username").value("dev.user"))
        .andExpect(jsonPath("$.email").value("dev.user@mail.example"))
        .andExpect(jsonPath("$.firstName").value("Dev"))
        .andExpect(jsonPath("$.roles",
            containsInAnyOrder("ROLE_FINANCE", "ROLE_COMPASS_DEV_ACTION")));
  }
}
