/*
 * Collects profile values into the settings state, storing each non-null profile as a loaded
 * result; a null emission leaves the state unchanged.
 */
package io.book.marketplace.ui.feature.settings

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.myprofile.model.Profile

class SettingsProfileCollector(
    private val viewModel: SettingsViewModel,
) : suspend (Profile?) -> Unit {

    override suspend fun invoke(value: Profile?) {
        if (value != null) {
            viewModel.reduceState { applyProfile(value) }
        }
    }

    private fun SettingsState.applyProfile(value: Profile) = copy(
        profile = Loadable.Success(value)
    )
}
