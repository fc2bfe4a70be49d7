/*
 * Gets the device id from the fingerprint repository and sends it through the profile repository,
 * with both calls run on the io dispatcher.
 */
package io.book.marketplace.domain.feature.fingerprint

import result.getOrThrow
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.data.feature.fingerprint.FingerprintRepositoryImpl
import io.book.marketplace.domain.base.EmptyUseCase
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import kotlinx.coroutines.withContext

public class SendAccountFingerprintUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val myProfileRepository: MyProfileRepository,
    private val fingerprintRepository: FingerprintRepositoryImpl,
): EmptyUseCase() {
    override suspend fun action() {
        return withContext(dispatchers.io) {
            // getOrThrow throws on a failed result, so sendDeviceId is skipped and the exception
            // goes to whoever called action.
            val deviceId = fingerprintRepository.getDeviceId().getOrThrow()
            myProfileRepository.sendDeviceId(deviceId)
        }
    }
}
