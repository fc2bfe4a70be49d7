/*
 * Static wrappers over android.os.Trace async sections. A begin and an end call pair up only when
 * they use the same name and cookie.
 */
package app.trace;

import android.os.Trace;

import androidx.annotation.NonNull;

public final class AsyncTrace {

  public static void beginAsyncSection(int cookie, @NonNull String str) {
    Trace.beginAsyncSection(str, cookie);
  }

  public static void endAsyncSection(int cookie, @NonNull String str) {
    Trace.endAsyncSection(str, cookie);
  }

  public static boolean isTracingEnabled() {
    return Trace.isEnabled();
  }
}
