/*
 * Closes the paywall as unsuccessful, passing on where to navigate up, which is looked up from the
 * chapter metadata.
 */
package io.book.marketplace.ui.feature.reader.paywall

class NavigateUpDestinationLoader(private val viewModel: PaywallViewModel) {

    suspend fun load() {
        // Missing chapter metadata and a failed lookup both give a null destination.
        val navigateUpDestination = with(viewModel.chapterMetadata) {
            if (this == null) null
            else viewModel.getNavigateUpDestinationUseCase(this).getOrNull()
        }

        viewModel.mutableState.value = PaywallState.CloseState(
            isSuccess = false,
            navigateUpDestination = navigateUpDestination
        )
    }
}
