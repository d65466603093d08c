/*
 * Builds two JPA entity manager factories over one DataSource and one entity package, differing
 * only in persistence unit name, plus a JpaTransactionManager for each. The default pair is marked
 * primary, so any injection without a qualifier gets the default unit. Code that wants the other
 * unit must name apiEntityManagerFactory or apiPersistenceTransaction.
 */
package com.dortavik.financereporting.config;

import java.util.Properties;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Hibernate's auto-configuration is excluded, so the two persistence units are made here over the
 * MySQL entity packages: the default one, and apiPersistenceUnit with its apiPersistenceTransaction
 * manager.
 */
@Configuration
@EnableTransactionManagement
public class JpaConfig {

  /**
   * Subpackages are scanned too. An entity class outside this package is mapped by neither unit.
   */
  private static final String ENTITY_PACKAGE = "com.dortavik.financereporting.entity.mysql";

  @Autowired
  private DataSource dataSource;

  /**
   * The placeholder has no default, so startup fails if the property is missing.
   */
  @Value("${spring.jpa.database-platform}")
  private String dialect;

  @Bean
  @Primary
  public LocalContainerEntityManagerFactoryBean entityManagerFactory() {
    return entityManagerFactory("default");
  }

  @Bean
  public LocalContainerEntityManagerFactoryBean apiEntityManagerFactory() {
    return entityManagerFactory("apiPersistenceUnit");
  }

  /**
   * The qualifier selects the default factory by its bean name, which is the method name
   * entityManagerFactory.
   */
  @Bean
  @Primary
  public PlatformTransactionManager transactionManager(
      @Qualifier("entityManagerFactory") EntityManagerFactory entityManagerFactory) {
    return new JpaTransactionManager(entityManagerFactory);
  }

  /**
   * Transactions run through this manager use the apiPersistenceUnit factory rather than the
   * primary one.
   */
  @Bean
  public PlatformTransactionManager apiPersistenceTransaction(
      @Qualifier("apiEntityManagerFactory") EntityManagerFactory entityManagerFactory) {
    return new JpaTransactionManager(entityManagerFactory);
  }

  /**
   * Each call creates a separate factory bean. The two units therefore keep separate entity
   * managers and caches while sharing the DataSource and entity classes.
   */
  private LocalContainerEntityManagerFactoryBean entityManagerFactory(String unitName) {
    LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
    factory.setPersistenceUnitName(unitName);
    factory.setDataSource(dataSource);
    factory.setPackagesToScan(ENTITY_PACKAGE);
    factory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
    Properties properties = new Properties();
    // The dialect is set directly in the JPA properties, so Hibernate does not detect it from the
    // connection.
    properties.setProperty("hibernate.dialect", dialect);
    factory.setJpaProperties(properties);
    return factory;
  }
}
