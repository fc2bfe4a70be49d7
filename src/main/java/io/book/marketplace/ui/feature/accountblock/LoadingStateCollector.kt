/*
 * Exits through the view model's router whenever a collected value is null or false; true does
 * nothing.
 */
package io.book.marketplace.ui.feature.accountblock

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(private val viewModel: AccountBlockViewModel) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value == null || value == false) {
            viewModel.router.exit()
        }
    }
}
