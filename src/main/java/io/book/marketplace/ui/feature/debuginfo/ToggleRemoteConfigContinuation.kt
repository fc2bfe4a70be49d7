package io.book.marketplace.ui.feature.debuginfo

/**
 * Suspend action that flips the debug remote-config flag. It stores the new value in the system
 * flags data store and then mirrors it into screen state.
 */
internal class ToggleRemoteConfigContinuation(

    private val viewModel: DebugInfoViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        val flag = "debug_remote_config_127"

        // The cast throws if the current state is not a DebugInfoState.
        val state = viewModel.currentState as DebugInfoState
        val newRemoteConfig = !state.isDebugRemoteConfig

        val dataStore = viewModel.debugRepository.systemFlagsDataStore

        // For example, when the current value is false, the new value is true, so the flag is
        // added and the state becomes true.
        if (newRemoteConfig) {
            dataStore.putFlag(flag)
        } else {
            dataStore.removeFlag(flag)
        }

        // State is updated only after the data store call returns, so a failure there leaves the
        // switch unchanged.
        viewModel.reduceState { copy(isDebugRemoteConfig = newRemoteConfig) }
    }
}
