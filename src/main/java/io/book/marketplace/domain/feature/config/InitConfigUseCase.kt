/*
 * Loads configuration on the IO dispatcher. Any failure is logged as an error and added to
 * history, then rethrown, so callers still see it.
 */
package io.book.marketplace.domain.feature.config

import io.book.marketplace.domain.common.CoroutineDispatchers
import core.Logger
import io.book.marketplace.domain.base.EmptyUseCase
import kotlinx.coroutines.withContext

class InitConfigUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val configRepository: ConfigRepository,
    private val logger: Logger,
) : EmptyUseCase() {

    override suspend fun action() {
        withContext(dispatchers.io) {
            try {
                // getOrThrow turns a failed Result into an exception, which the catch below
                // handles.
                configRepository.load().getOrThrow()
            } catch (error: Exception) {
                logger.log(
                    tag = "InitConfigUseCase",
                    message = "Failed to init config: ${error.message}",
                    level = Logger.Level.ERROR,
                    addToHistory = true,
                )
                // Rethrowing keeps the failure visible to the caller instead of swallowing it.
                throw error
            }
        }
    }
}
