/*
 * Refreshes the shared config state: it shows loading unless data is already there, fetches both
 * configs in parallel and then publishes a pair or an error.
 */
package io.book.marketplace.data.feature.gifts

import io.book.marketplace.base.model.Loadable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

internal suspend fun GiftsRepositoryImpl.updateConfigCoroutine(scope: CoroutineScope) {
    // Already loaded data stays visible while the config is refreshed
    state.update { (it as? Loadable.Success) ?: Loadable.Loading }
    val result = try {
        val giftsConfigTask = scope.async { fetchGiftsConfigCoroutine() }
        val giftsLevelsConfigTask = scope.async { fetchGiftsLevelsConfigCoroutine() }
        // Both tasks already run at once; getOrThrow turns a failed Result into an exception, so a
        // failure in either fetch yields Error.
        val giftsConfig = giftsConfigTask.await().getOrThrow()
        val giftsLevelsConfig = giftsLevelsConfigTask.await().getOrThrow()
        Loadable.Success(giftsConfig to giftsLevelsConfig)
    } catch (e: Exception) {
        Loadable.Error()
    }
    state.update { result }
}
