package com.dortavik.financereporting;

import com.dortavik.financereporting.app.FinanceReporting;
import com.dortavik.oauth2.resource.config.OAuth2ResourceConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The whole service as its main method starts it, against the stand-ins of stubs/with-stubs.sh.
 */
@SpringBootTest(classes = {FinanceReporting.class, OAuth2ResourceConfig.class})
@AutoConfigureMockMvc
public abstract class ServiceTest {

  /** Stand-in tokens from application.properties. */
  protected static final String DEV_TOKEN = "Bearer dev-token";
  protected static final String USER_TOKEN = "Bearer user-token";

  @Autowired
  protected MockMvc mockMvc;

  @Autowired
  protected JdbcTemplate jdbcTemplate;
}
