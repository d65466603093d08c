package com.dortavik.financereporting.context;

import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

/**
 * The caller of the current request or task, one per thread: AuthenticationInterceptor fills it
 * for a request, and ContextAwareRunnable and ContextAwareCallable carry it into pooled tasks.
 */
@Getter
@Setter
public class UserContext {

  private static final ThreadLocal<UserContext> CURRENT = ThreadLocal.withInitial(UserContext::new);

  private Long userId;
  private String username;
  private String token;
  private String email;
  private String contactNumber;
  private String firstName;
  private String lastName;
  private Set<String> accessRoleSet;
  private Map<String, Object> attributes;

  public static UserContext current() {
    return CURRENT.get();
  }
}
