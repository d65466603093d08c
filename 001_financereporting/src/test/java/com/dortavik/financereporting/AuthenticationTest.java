/*
 * Tests the authentication path. Requests without a bearer token or with an unknown one are
 * refused with 401. A sign-in that carries only an email still passes AuthenticationInterceptor,
 * which then writes an empty user name into the logging context.
 */
package com.dortavik.financereporting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.dortavik.financereporting.interceptor.AuthenticationInterceptor;

import java.util.Collections;

import org.apache.log4j.MDC;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.security.oauth2.provider.OAuth2Request;

class AuthenticationTest extends ServiceTest {

  @Test
  void refusesRequestsWithoutValidToken() throws Exception {
    mockMvc.perform(get("/filter-resources/freight-types")).andExpect(status().isUnauthorized());
    mockMvc.perform(get("/filter-resources/freight-types").header("Authorization", "Bearer unknown"))
        .andExpect(status().isUnauthorized());
  }

  @Test
  void acceptsSignInWithoutNames() throws Exception {
    // The email is the only request parameter; the expected context value below shows the user
    // name left empty even though the principal itself is named.
    OAuth2Request request = new OAuth2Request(
        Collections.singletonMap("email", "no.name@mail.example"), "sso", null, true, null, null,
        null, null, null);
    SecurityContextHolder.getContext().setAuthentication(new OAuth2Authentication(request,
        new UsernamePasswordAuthenticationToken("no.name", "N/A",
            AuthorityUtils.createAuthorityList("ROLE_FINANCE"))));
    // The finally block clears the security context so the authentication set here does not carry
    // over into later tests on this thread.
    try {
      assertTrue(new AuthenticationInterceptor().preHandle(
          new MockHttpServletRequest("GET", "/filter-resources"), new MockHttpServletResponse(), null));
      // preHandle writes this value, so it is read right after the call returns true; the app id
      // comes from the interceptor, not from the sign-in.
      assertEquals("[appId:FINANCE_REPORTING | username:  | email:no.name@mail.example] ",
          MDC.get("mdcData"));
    } finally {
      SecurityContextHolder.clearContext();
    }
  }
}
