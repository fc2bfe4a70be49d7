/*
 * Forwards each call to the view model's emitSignal with its scrollEvents.
 */
package io.book.marketplace.ui.feature.discover.standardtab

class ScrollEventsCollector(private val viewModel: TopBooksViewModel) {
    suspend fun invoke(unit: Unit) {
        viewModel.emitSignal(viewModel.scrollEvents)
    }
}
