// Stand-in for the maker's SSO service client. No SSO server is called: a sign-in is accepted when
// the setting sso.stub.login.<username> is "<password>;<token>", and a token is valid when
// sso.stub.users.<token> names its user (see OAuth2ResourceConfig).
package com.dortavik.oauth2.resource.service;

import com.dortavik.oauth2.resource.controller.Response;
import com.dortavik.oauth2.resource.controller.Response.RequestStatus;

import org.springframework.core.env.Environment;

public class SsoService {

  private final Environment environment;

  public SsoService(Environment environment) {
    this.environment = environment;
  }

  public Response<String> getUserAccessToken(String username, String password) {
    String[] login = environment.getProperty("sso.stub.login." + username, "").split(";", 2);
    if (login.length == 2 && login[0].equals(password)) {
      return new Response<>(RequestStatus.SUCCESS, login[1]);
    }
    return new Response<>(RequestStatus.FAILURE, null);
  }

  public Response<String> checkUserAccessToken(String token) {
    return new Response<>(environment.containsProperty("sso.stub.users." + token)
        ? RequestStatus.SUCCESS : RequestStatus.FAILURE, token);
  }
}
