/*
 * Routes discover actions: the tags see-all click and the movies promo click go to the two
 * callbacks, and every other action goes to the view model.
 */
package io.book.marketplace.ui.feature.discover.standardtab

class ActionDispatcher(
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val viewModel: StandardTabViewModel,
) : (DiscoverAction) -> Unit {
    override fun invoke(action: DiscoverAction) {
        when (action) {
            DiscoverAction.TagsSeeAllClick -> onPrimaryAction()
            DiscoverAction.MoviesPromoClick -> onSecondaryAction()
            else -> viewModel.onAction(action)
        }
    }
}
