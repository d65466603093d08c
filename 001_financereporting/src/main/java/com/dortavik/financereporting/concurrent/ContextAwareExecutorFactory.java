/*
 * Hands out one ContextAwareExecutor per pool name. It builds each one on the first request with
 * the default ThreadPoolConfig sizes and returns the cached one after that. As a Spring component,
 * it shuts every cached executor down when the context is destroyed.
 */
package com.dortavik.financereporting.concurrent;

import com.dortavik.financereporting.config.ThreadPoolConfig;
import com.dortavik.financereporting.exceptions.ApplicationException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component(value = "contextAwareExecutorFactory")
public class ContextAwareExecutorFactory {

  private static final Logger log = LoggerFactory.getLogger(ContextAwareExecutorFactory.class);

  private Map<String, ContextAwareExecutor> executors = new ConcurrentHashMap<>();

  private static final String threadPoolConfigProperty = "THREAD_POOL_CONFIG";

  private Lock lock = new ReentrantLock();

  public ContextAwareExecutor getExecutor(String name) {
    // The unlocked read serves names that already exist. On a miss the lock is taken and the map
    // is checked again, so two callers racing on a new name in this method create only one
    // executor.
    ContextAwareExecutor executor = executors.get(name);
    if (executor == null) {
      try {
        lock.lock();
        executor = executors.get(name);
        if (executor == null) {
          executor = new ContextAwareExecutor(new ThreadPoolConfig(), name);
          executors.put(name, executor);
        }
      } catch (Exception e) {
        log.error("Error parsing thread pool config. Error - {}", e);
        throw new ApplicationException("Unable to parse thread pool config");
      } finally {
        lock.unlock();
      }
    }
    return executor;
  }

  @PreDestroy
  public void resetExecutors() {
    // The map is emptied after every executor is shut down, so a later getExecutor call builds a
    // fresh pool for the same name.
    for (ContextAwareExecutor executor : executors.values()) {
      executor.shutdown();
    }
    executors.clear();
  }

  public Map<String, ContextAwareExecutor> getExecutors() {
    return this.executors;
  }

  public Lock getLock() {
    return this.lock;
  }

  public void setExecutors(final Map<String, ContextAwareExecutor> executors) {
    this.executors = executors;
  }

  public void setLock(final Lock lock) {
    this.lock = lock;
  }
}
