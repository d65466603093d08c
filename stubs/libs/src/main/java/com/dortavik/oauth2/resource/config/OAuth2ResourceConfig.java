// Stand-in for the maker's OAuth2 resource-server library. Every request needs a bearer token; the
// token is looked up in the setting sso.stub.users.<token> =
// "username;email;first name;last name;mobile;ROLE_A,ROLE_B", which becomes the request's
// OAuth2Authentication with those roles and the email, first_name, last_name and mobile request
// parameters. An unknown or missing token is answered 401. @PreAuthorize is enforced.
package com.dortavik.oauth2.resource.config;

import com.dortavik.oauth2.resource.service.SsoService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.oauth2.common.DefaultOAuth2AccessToken;
import org.springframework.security.oauth2.common.OAuth2AccessToken;
import org.springframework.security.oauth2.common.exceptions.InvalidTokenException;
import org.springframework.security.oauth2.config.annotation.web.configuration.EnableResourceServer;
import org.springframework.security.oauth2.config.annotation.web.configuration.ResourceServerConfigurerAdapter;
import org.springframework.security.oauth2.config.annotation.web.configurers.ResourceServerSecurityConfigurer;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.security.oauth2.provider.OAuth2Request;
import org.springframework.security.oauth2.provider.token.ResourceServerTokenServices;

@Configuration
@EnableResourceServer
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class OAuth2ResourceConfig extends ResourceServerConfigurerAdapter {

  private final Environment environment;

  public OAuth2ResourceConfig(Environment environment) {
    this.environment = environment;
  }

  @Bean
  public SsoService ssoService() {
    return new SsoService(environment);
  }

  @Override
  public void configure(ResourceServerSecurityConfigurer resources) {
    resources.tokenServices(new SettingsTokenServices()).stateless(true);
  }

  @Override
  public void configure(HttpSecurity http) throws Exception {
    http.csrf().disable().authorizeRequests().anyRequest().authenticated();
  }

  private class SettingsTokenServices implements ResourceServerTokenServices {

    @Override
    public OAuth2Authentication loadAuthentication(String accessToken) {
      String user = environment.getProperty("sso.stub.users." + accessToken);
      String[] fields = user == null ? new String[0] : user.split(";", -1);
      if (fields.length != 6) {
        throw new InvalidTokenException("Invalid access token");
      }
      List<GrantedAuthority> roles = AuthorityUtils.commaSeparatedStringToAuthorityList(fields[5]);
      Map<String, String> parameters = new HashMap<>();
      parameters.put("email", fields[1]);
      parameters.put("first_name", fields[2]);
      parameters.put("last_name", fields[3]);
      parameters.put("mobile", fields[4]);
      OAuth2Request request = new OAuth2Request(parameters, "sso", roles, true, null, null, null,
          null, null);
      return new OAuth2Authentication(request,
          new UsernamePasswordAuthenticationToken(fields[0], "N/A", roles));
    }

    @Override
    public OAuth2AccessToken readAccessToken(String accessToken) {
      return new DefaultOAuth2AccessToken(accessToken);
    }
  }
}
