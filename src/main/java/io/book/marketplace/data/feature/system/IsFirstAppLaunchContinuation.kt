/*
 * Returns the store's answer to whether this is the first app launch.
 */
package io.book.marketplace.data.feature.system

class IsFirstAppLaunchContinuation(
    private val store: SystemPreferencesStore,
) {
    suspend operator fun invoke() = store.isFirstLaunch()
}
