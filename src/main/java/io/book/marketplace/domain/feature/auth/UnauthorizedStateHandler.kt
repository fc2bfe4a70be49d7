/*
 * Hook the observer calls each time the profile state becomes null.
 */
package io.book.marketplace.domain.feature.auth

interface UnauthorizedStateHandler {
    suspend fun handle()
}
