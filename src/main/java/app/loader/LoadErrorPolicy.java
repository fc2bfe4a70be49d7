/*
 * Contract for choosing a minimum retry count per load type and the delay before retrying, given
 * the failure and its count.
 */
package app.loader;

import java.io.IOException;

public interface LoadErrorPolicy {

  int getMinimumLoadableRetryCount(int type);

  long getRetryDelayMs(LoadErrorInfo loadErrorInfo);

  /**
   * Immutable pair of the failure and how many times the load has failed so far.
   */
  public static final class LoadErrorInfo {

    public final IOException exception;

    public final int errorCount;

    public LoadErrorInfo(IOException exception, int errorCount) {
      super();
      this.exception = exception;
      this.errorCount = errorCount;
    }

  }
}
