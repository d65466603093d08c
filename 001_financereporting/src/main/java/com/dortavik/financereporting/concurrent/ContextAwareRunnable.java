/*
 * Wraps a Runnable so the thread running it first takes the submitter's user id and username into
 * UserContext.current() and is renamed after the pool and the user. Unlike ContextAwareCallable,
 * it does not copy attributes. The setters let a caller swap the pool name, task or context before
 * run.
 */
package com.dortavik.financereporting.concurrent;

import com.dortavik.financereporting.context.UserContext;

public class ContextAwareRunnable implements Runnable {

  private UserContext userContext;

  private Runnable runnable;

  private String poolName;

  public ContextAwareRunnable(String poolName, Runnable runnable, UserContext userContext) {
    this.runnable = runnable;
    this.poolName = poolName;
    this.userContext = userContext;
  }

  @Override
  public void run() {
    UserContext context = UserContext.current();
    // A null captured context sets both fields to null rather than leaving the values the thread
    // held before.
    context.setUserId(userContext != null ? userContext.getUserId() : null);
    context.setUsername(userContext != null ? userContext.getUsername() : null);
    // Example: pool report, username ops and thread 42 give report-ops:42.
    Thread.currentThread()
        .setName(new StringBuilder(poolName).append('-').append(context.getUsername()).append(':')
            .append(Thread.currentThread().getId()).toString());
    runnable.run();
  }

  public void setUserContext(final UserContext userContext) {
    this.userContext = userContext;
  }

  public void setRunnable(final Runnable runnable) {
    this.runnable = runnable;
  }

  public void setPoolName(final String poolName) {
    this.poolName = poolName;
  }

  public UserContext getUserContext() {
    return this.userContext;
  }

  public Runnable getRunnable() {
    return this.runnable;
  }

  public String getPoolName() {
    return this.poolName;
  }
}
