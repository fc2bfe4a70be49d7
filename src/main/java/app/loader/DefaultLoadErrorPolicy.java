/*
 * Default retry rules for loads. Type 7 gets at least six retries and every other type gets three.
 * Each failure either gets a capped, linearly growing delay or the unset sentinel.
 */
package app.loader;

import androidx.media3.common.w_2;

import source.ComponentHost;
import source.SdkLogger;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class DefaultLoadErrorPolicy implements LoadErrorPolicy {

  @java.lang.Override
  public int getMinimumLoadableRetryCount(int type) {
    if (type == 7) {
      return 6;
    }
    return 3;
  }

  @java.lang.Override
  public long getRetryDelayMs(LoadErrorPolicy.LoadErrorInfo loadErrorInfo) {
    // For retryable errors the delay grows by 1000 ms per earlier failure: errorCount 1 gives 0,
    // errorCount 3 gives 2000, and errorCount 6 or more stays at 5000.
    IOException exception = loadErrorInfo.exception;
    // Errors that a retry cannot fix get the unset sentinel instead of a delay.
    return (((exception instanceof w_2) || (exception instanceof FileNotFoundException) || (exception instanceof ComponentHost) || (exception instanceof Loader.UnexpectedLoaderException) || SdkLogger.isCausedByPositionOutOfRange(exception)) ? -9223372036854775807L : java.lang.Math.min((loadErrorInfo.errorCount - 1) * 1000, 5000));
  }
}
