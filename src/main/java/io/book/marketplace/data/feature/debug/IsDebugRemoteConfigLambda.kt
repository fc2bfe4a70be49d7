/*
 * Returns whether one named flag is set in the repository's system flags store.
 */
package io.book.marketplace.data.feature.debug

class IsDebugRemoteConfigLambda(
    private val repository: DebugRepositoryImpl
) {
    suspend operator fun invoke(): Boolean {
        return repository.systemFlagsDataStore.isFlagSet("debug_remote_config_127")
    }
}
