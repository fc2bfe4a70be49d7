/*
 * Maps each of the three Logger.Level values to a fixed lowercase string; the when has no else
 * branch.
 */
package io.book.marketplace.data.feature.logger.mapper

import core.Logger

open class LogLevelMapper {
    fun map(from: Logger.Level): String {
        return when (from) {
            Logger.Level.ERROR -> "error"
            Logger.Level.INFO -> "info"
            Logger.Level.WARNING -> "warning"
        }
    }
}
