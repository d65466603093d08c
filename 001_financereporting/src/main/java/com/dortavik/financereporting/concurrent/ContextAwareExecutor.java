/*
 * Runs submitted tasks on one bounded thread pool and hands each task the UserContext of the
 * thread that submitted it. The pool is built once in the constructor, and submit wraps every task
 * in a ContextAwareRunnable before queuing it.
 */
package com.dortavik.financereporting.concurrent;

import com.dortavik.financereporting.config.ThreadPoolConfig;
import com.dortavik.financereporting.context.UserContext;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A named pool sized by ThreadPoolConfig; each task runs with the UserContext of its submitter.
 */
public class ContextAwareExecutor {

  private final String name;

  private final ThreadPoolExecutor executor;

  public ContextAwareExecutor(ThreadPoolConfig config, String name) {
    this.name = name;
    // Tasks wait in a bounded ArrayBlockingQueue. Threads beyond the core size start only once
    // that queue is full. With the default abort policy, a submit that finds both the queue and
    // the maximum thread count full throws RejectedExecutionException. A queue size below 1 fails
    // here with IllegalArgumentException.
    this.executor = new ThreadPoolExecutor(config.getCorePoolSize(), config.getMaxPoolSize(),
        config.getKeepAliveTimeInSec(), TimeUnit.SECONDS,
        new ArrayBlockingQueue<>(config.getQueueSize()));
  }

  public Future<?> submit(Runnable task) {
    // UserContext.current() is read on the caller's thread, because pool threads hold their own
    // thread-local context.
    return executor.submit(new ContextAwareRunnable(name, task, UserContext.current()));
  }

  public void shutdown() {
    // No new tasks are accepted after this, but tasks already queued still run.
    executor.shutdown();
  }
}
