/*
 * Creates threads that all share one name, each daemon or not according to daemon.
 */
package app.net

import java.util.concurrent.ThreadFactory

class NamedDaemonThreadFactory(
  @JvmField val name: String,
  @JvmField val daemon: Boolean
) : ThreadFactory {
  override fun newThread(runnable: Runnable): Thread =
    Thread(runnable, name).apply { isDaemon = daemon }
}
