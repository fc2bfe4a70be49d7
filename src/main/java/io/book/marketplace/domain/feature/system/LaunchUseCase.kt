/*
 * Decides at app launch whether an update is required, running all work on the IO dispatcher. It
 * returns an AppState built from the installed app info and the config repository. Because of the
 * step order, the repository is read only after config initialisation has succeeded.
 */
package io.book.marketplace.domain.feature.system

import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.feature.config.ConfigRepository
import io.book.marketplace.domain.feature.config.InitConfigUseCase
import io.book.marketplace.domain.feature.system.model.AppState
import appinfo.AppInfo
import io.book.marketplace.domain.common.CoroutineDispatchers
import kotlinx.coroutines.withContext
import result.getOrThrow

internal class LaunchUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val initConfigUseCase: InitConfigUseCase,
    private val configRepository: ConfigRepository,
    private val appInfo: AppInfo,
) : KindedUseCase<NoParam, AppState>(0) {

    /**
     * The launch either returns an AppState or throws; it never returns a partial result.
     */
    override suspend fun invokeWithoutParam(): AppState =
        withContext(dispatchers.io) {
            // Config initialisation runs first, before the repository is read on the next line; its
            // failure fails the launch.
            initConfigUseCase.execute(NoParam).getOrThrow()
            // An update is required when the installed version code is strictly less than the
            // value returned by getExpiryMillis; equal values give false.
            val updateRequired = appInfo.versionCode < configRepository.getExpiryMillis()
            AppState(updateRequired = updateRequired)
        }
}
