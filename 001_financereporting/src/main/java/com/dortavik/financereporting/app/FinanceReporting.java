/*
 * Boots the finance reporting service either standalone through main or as a deployable servlet
 * application through configure. Both paths register the same two configuration sources, this
 * class and OAuth2ResourceConfig, so the context is built the same way whichever way it is
 * started.
 */
package com.dortavik.financereporting.app;

import com.dortavik.oauth2.resource.config.OAuth2ResourceConfig;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;

/**
 * Scans every package under com.dortavik.financereporting, but Hibernate JPA auto-configuration is
 * excluded, so no JPA EntityManager is set up automatically. Feign interfaces are picked up only
 * from the client package.
 */
@ComponentScan({"com.dortavik.financereporting"})
@Configuration
@EnableAutoConfiguration(exclude = HibernateJpaAutoConfiguration.class)
@SpringBootApplication
@EnableFeignClients(basePackages = {"com.dortavik.financereporting.client"})
@EnableAspectJAutoProxy
public class FinanceReporting extends SpringBootServletInitializer {

    public FinanceReporting() {
        // Turns off the ErrorPageFilter that SpringBootServletInitializer would otherwise register
        // when the application runs inside an external servlet container.
        setRegisterErrorPageFilter(false);
    }

    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        // Used only for servlet-container deployment; the source list must match the one in main
        // or the two start modes build different contexts.
        return application.sources(FinanceReporting.class, OAuth2ResourceConfig.class);
    }

    public static void main(String[] args) {
        // Standalone entry point; keep these sources in step with configure.
        Class<?>[] sources = new Class<?>[]{
                FinanceReporting.class,
                OAuth2ResourceConfig.class
        };
        SpringApplication.run(sources, args);
    }

}
