/*
 * Decides whether to show the share-book dialog for the given chapter number, answering true at
 * most once while the stored preference flag stays set. The flag is read from the preferences
 * snapshot and then set, all on the IO dispatcher.
 */
package io.book.marketplace.domain.feature.booksharing

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.domain.base.KindedUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

private const val CHAPTERS_TRIGGER_THRESHOLD = 18

class ShouldShowShareBookDialogUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val systemRepository: SystemPreferencesStore,
) : KindedUseCase<Int, Boolean>(1) {

    override suspend fun invokeWithParam(param: Int): Boolean = withContext(dispatchers.io) {
        // Only param 17 passes, since 17 + 1 equals 18; 16 or 18 return false without reading
        // preferences.
        if (param + 1 != CHAPTERS_TRIGGER_THRESHOLD) {
            return@withContext false
        }

        // A missing key counts as not shown, and marking it before returning true makes later
        // calls with 17 return false.
        if (systemRepository.dataStore.data.first()[systemRepository.shareBookDialogShownKey] != true) {
            systemRepository.markFirstShareBookDialogShown()
            true
        } else {
            false
        }
    }
}
