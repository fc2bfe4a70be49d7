package io.book.marketplace.data.feature.debug

import kotlinx.coroutines.flow.Flow

/** Debug switches kept on the device. */
interface DebugRepository {

    val cleared: Flow<Boolean>

    suspend fun setBillingHistoryIsCleared(isCleared: Boolean)

    suspend fun isDebugRemoteConfig(): Boolean
}
