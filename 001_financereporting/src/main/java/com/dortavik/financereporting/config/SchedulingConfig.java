/*
 * Only under the schedule profile, this enables @Scheduled methods and runs them on a ten-thread
 * scheduled pool instead of Spring's single-thread default.
 */
package com.dortavik.financereporting.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.SchedulingConfigurer;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;

@Configuration
@EnableScheduling
@Profile("schedule")
public class SchedulingConfig implements SchedulingConfigurer {

  @Override
  public void configureTasks(ScheduledTaskRegistrar taskRegistrar) {
    // Called through the configuration proxy, so the registrar gets the same pool bean that Spring
    // shuts down on close.
    taskRegistrar.setScheduler(taskScheduler());
  }

  @Bean(destroyMethod = "shutdown")
  public ExecutorService taskScheduler() {
    return Executors.newScheduledThreadPool(10);
  }
}
