/*
 * Obtains a device identifier from the FingerprintJS library and wraps it in a result type. The
 * fingerprinter is created once per repository from the application context, and getDeviceId turns
 * its callback into a suspending call.
 */
package io.book.marketplace.data.feature.fingerprint

import android.app.Application
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import result.Result as Outcome

class FingerprintRepositoryImpl(
    application: Application,
) {

    private val agent = FingerprinterFactory.create(application.applicationContext)

    /**
     * Yields Outcome.Success with the V_5 device ID, or Outcome.Failure holding any Throwable
     * thrown while requesting it.
     */
    suspend fun getDeviceId() = try {
        // The coroutine stays suspended until the library's callback resumes it with the ID.
        val deviceId = suspendCoroutine<String> { continuation ->
            agent.getDeviceId(Fingerprinter.Version.V_5) {
                continuation.resume(it.deviceId)
            }
        }
        Outcome.Success(deviceId)
    } catch (e: Throwable) {
        Outcome.Failure(e)
    }

}
