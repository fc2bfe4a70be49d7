// Stand-in for Firebase Performance's URL instrumentation (firebase-perf, not served): no
// performance service here, so the connection is returned as it is.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}
