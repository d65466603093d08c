/*
 * Holds four sizing values for a thread pool: core and maximum thread counts, idle keep-alive and
 * queue capacity. The no-argument constructor gives 30, 40, 120 and 200. The other constructor and
 * the setters store values exactly as given.
 */
package com.dortavik.financereporting.config;

public class ThreadPoolConfig {

  // default values
  private static final int DEFAULT_CORE_POOL_SIZE = 30;
  private static final int DEFAULT_MAX_POOL_SIZE = 40;
  private static final long DEFAULT_KEEP_ALIVE_TIME = 120L;
  private static final int DEFAULT_QUEUE_SIZE = 200;

  // programmatically taken values
  private int corePoolSize;
  private int maxPoolSize;
  /**
   * The unit is seconds by its name only; nothing here converts or checks it.
   */
  private long keepAliveTimeInSec;
  private int queueSize;

  public ThreadPoolConfig() {
    this.corePoolSize = DEFAULT_CORE_POOL_SIZE;
    this.maxPoolSize = DEFAULT_MAX_POOL_SIZE;
    this.keepAliveTimeInSec = DEFAULT_KEEP_ALIVE_TIME;
    this.queueSize = DEFAULT_QUEUE_SIZE;
  }

  /**
   * Values are not checked here, so any ordering, such as core not exceeding maximum, is left to
   * the code that builds the pool.
   */
  public ThreadPoolConfig(int corePoolSize, int maxPoolSize, long keepAliveTimeInSec,
      int queueSize) {
    this.corePoolSize = corePoolSize;
    this.maxPoolSize = maxPoolSize;
    this.keepAliveTimeInSec = keepAliveTimeInSec;
    this.queueSize = queueSize;
  }

  public int getCorePoolSize() {
    return this.corePoolSize;
  }

  public int getMaxPoolSize() {
    return this.maxPoolSize;
  }

  public long getKeepAliveTimeInSec() {
    return this.keepAliveTimeInSec;
  }

  public int getQueueSize() {
    return this.queueSize;
  }

  public void setCorePoolSize(final int corePoolSize) {
    this.corePoolSize = corePoolSize;
  }

  public void setMaxPoolSize(final int maxPoolSize) {
    this.maxPoolSize = maxPoolSize;
  }

  public void setKeepAliveTimeInSec(final long keepAliveTimeInSec) {
    this.keepAliveTimeInSec = keepAliveTimeInSec;
  }

  public void setQueueSize(final int queueSize) {
    this.queueSize = queueSize;
  }

  /**
   * With the defaults this prints ThreadPoolConfig(corePoolSize=30, maxPoolSize=40,
   * keepAliveTimeInSec=120, queueSize=200).
   */
  @Override
  public String toString() {
    return "ThreadPoolConfig(corePoolSize=" + this.getCorePoolSize() + ", maxPoolSize="
        + this.getMaxPoolSize() + ", keepAliveTimeInSec=" + this.getKeepAliveTimeInSec()
        + ", queueSize=" + this.getQueueSize() + ")";
  }
}
