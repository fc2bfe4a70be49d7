package io.book.marketplace.data.feature.fingerprint

import android.app.Application
import com.fingerprintjs.android.fingerprint.b_2
import com.fingerprintjs.android.fingerprint.m_2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import result.Result as Outcome

class FingerprintRepositoryImpl(
    application: Application,
) {

    private val agent = b_2(m_2(application.applicationContext))

    suspend fun getDeviceId() = try {
        // Suspends until the agent's callback delivers the ID; if it never calls back, this never
        // returns.
        val deviceId = suspendCoroutine<String> { continuation ->
            agent.a(b_2.a_2.V_5) {
                continuation.resume(it.deviceId)
            }
        }
        Outcome.Success(deviceId)
    } catch (e: Throwable) {
        Outcome.Failure(e)
    }

}
