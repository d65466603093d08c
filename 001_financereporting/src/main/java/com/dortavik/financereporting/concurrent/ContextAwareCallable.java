/*
 * Wraps a Callable so that the thread running it first copies the submitter's user id, username
 * and attributes into UserContext.current() and is renamed after that user. The wrapped call then
 * runs, and its result or exception passes through unchanged.
 */
package com.dortavik.financereporting.concurrent;

import com.dortavik.financereporting.context.UserContext;

import java.util.concurrent.Callable;

public class ContextAwareCallable<T> implements Callable<T> {

  private UserContext userContext;

  private Callable<T> callable;

  public ContextAwareCallable(Callable<T> callable, UserContext userContext) {
    this.callable = callable;
    this.userContext = userContext;
  }

  @Override
  public T call() throws Exception {
    UserContext context = UserContext.current();
    context.setUserId(userContext != null ? userContext.getUserId() : null);
    context.setUsername(userContext != null ? userContext.getUsername() : null);
    context.setAttributes(userContext != null ? userContext.getAttributes() : null);
    // Example: username ops on thread 17 gives -ops:17, with no pool prefix; a null captured
    // context gives -null:17.
    Thread.currentThread()
        .setName(new StringBuilder("-").append(context.getUsername()).append(':')
            .append(Thread.currentThread().getId()).toString());
    return callable.call();
  }
}
