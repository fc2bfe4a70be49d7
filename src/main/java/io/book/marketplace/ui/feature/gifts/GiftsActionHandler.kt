package io.book.marketplace.ui.feature.gifts

internal class GiftsActionHandler(
    private val onLogin: (() -> Unit)?,
    private val onProfileClick: (() -> Unit)?,
    private val onCommunityClick: () -> Unit,
    private val onUrlClick: (String) -> Unit,
    private val viewModel: GiftsViewModel,
) : (GiftsAction) -> Unit {
    override fun invoke(action: GiftsAction) {
        when (action) {
            // If onLogin or onProfileClick is null, the action is dropped and is not forwarded to
            // the view model.
            GiftsAction.Login -> onLogin?.invoke()
            GiftsAction.Profile2 -> onProfileClick?.invoke()
            GiftsAction.ViewCommunity -> onCommunityClick()
            is GiftsAction.OpenUrl -> onUrlClick(action.communityGift.url)
            else -> viewModel.onAction(action)
        }
    }
}
