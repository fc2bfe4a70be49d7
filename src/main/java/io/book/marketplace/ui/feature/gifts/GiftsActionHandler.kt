package io.book.marketplace.ui.feature.gifts

internal class GiftsActionHandler(
    private val onScrolledUp: (() -> Unit)?,
    private val onScrolledDown: (() -> Unit)?,
    private val onSubscriptionsClick: () -> Unit,
    private val onUrlClick: (String) -> Unit,
    private val viewModel: GiftsViewModel,
) : (GiftsAction) -> Unit {
    override fun invoke(action: GiftsAction) {
        when (action) {
            // If onScrolledUp or onScrolledDown is null, the action is dropped and is not forwarded
            // to the view model.
            GiftsAction.OnScrolledUp -> onScrolledUp?.invoke()
            GiftsAction.OnScrolledDown -> onScrolledDown?.invoke()
            GiftsAction.OnSubscriptionsClick -> onSubscriptionsClick()
            is GiftsAction.OnUrlClick -> onUrlClick(action.communityGift.url)
            else -> viewModel.onAction(action)
        }
    }
}
