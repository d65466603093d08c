/*
 * Runs before each handled web request and copies the caller's identity into the UserContext. This
 * covers the token from the Authorization header, the principal name, the granted authority names,
 * and the email, mobile and name fields from the OAuth2 request parameters. It then puts a log
 * prefix with app id, full name and email into the log4j MDC. OPTIONS requests skip all of this
 * and proceed. An OAuth2Authentication must already be in the security context.
 */
package com.dortavik.financereporting.interceptor;

import com.google.common.base.Joiner;
import com.dortavik.financereporting.context.UserContext;
import com.dortavik.financereporting.exceptions.ApplicationException;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.MDC;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.stereotype.Service;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

@Service
public class AuthenticationInterceptor extends HandlerInterceptorAdapter {

  @Override
  public boolean preHandle(
      HttpServletRequest request, HttpServletResponse response, Object handler) {
    if (request.getMethod().equals(HttpMethod.OPTIONS.toString())) {
      return true;
    }

    // Token is the second part of "<scheme> <token>"
    String authorization = request.getHeader(HttpHeaders.AUTHORIZATION);
    String token = null;
    if (authorization != null) {
      // Splitting on one space must give exactly two parts. For example, "Bearer" alone or a
      // double space leaves token null.
      String[] tokens = authorization.split(" ");
      if (tokens.length == 2) {
        token = tokens[1];
      }
    }

    OAuth2Authentication authentication =
        (OAuth2Authentication) SecurityContextHolder.getContext().getAuthentication();
    // A missing authentication fails this check and stops the request with ApplicationException.
    if (!(authentication instanceof OAuth2Authentication)) {
      throw new ApplicationException("Something went wrong in Authentication Interceptor");
    }
    UserContext userContext = UserContext.current();
    userContext.setToken(token);
    userContext.setUsername(authentication.getName());
    Set<String> authorities = new HashSet<>();
    // Collected into a set, so duplicate authority names collapse to one entry.
    for (GrantedAuthority each : authentication.getAuthorities()) {
      authorities.add(each.getAuthority());
    }
    userContext.setAccessRoleSet(authorities);
    // Values come from the OAuth2 request parameters; a missing key leaves the matching field
    // null.
    Map<String, String> map = authentication.getOAuth2Request().getRequestParameters();
    userContext.setEmail(map.getOrDefault("email", null));
    userContext.setContactNumber(map.getOrDefault("mobile", null));
    userContext.setFirstName(map.getOrDefault("first_name", null));
    userContext.setLastName(map.getOrDefault("last_name", null));
    // Joiner throws on a null part, so a missing first or last name becomes "". For example, first
    // name "A" with no last name gives "A ".
    String lastName =
        StringUtils.isEmpty(UserContext.current().getLastName())
            ? ""
            : UserContext.current().getLastName();
    String mdcData =
        String.format(
            "[appId:%s | username:%s | email:%s] ",
            "FINANCE_REPORTING",
            Joiner.on(" ").useForNull("").join(UserContext.current().getFirstName(), lastName),
            UserContext.current().getEmail());
    // log4j MDC is bound to the current thread, so later log lines on this thread carry the
    // prefix.
    MDC.put("mdcData", mdcData);
    return true;
  }
}
