/*
 * Declares suspending load and refresh operations returning Result, plus a synchronous expiry
 * value.
 */
package io.book.marketplace.domain.feature.config

interface ConfigRepository {

    suspend fun refresh(): Result<Unit>

    suspend fun load(): Result<Unit>

    fun getExpiryMillis(): Long
}
