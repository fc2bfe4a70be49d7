/*
 * Routes unlock-screen events to an UnlockComponent. DismissError and NavigateBack only navigate
 * up. ConfirmUnlock logs a click and spent coins, then launches UnlockChapterCoroutine. The other
 * events update state, persist the auto-unlock choice or show an ad. Ids, state and the analytics
 * page are read from the receiver when each event arrives, and every coroutine is launched in the
 * receiver's coroutineScope.
 */
package io.book.marketplace.ui.feature.reader.paywall.unlock

import io.book.marketplace.domain.feature.analytics.model.Event
import kotlinx.coroutines.launch

class NameSupplier(
    private val receiver: UnlockComponent,
) : (UnlockEvent) -> Unit {

    override fun invoke(event: UnlockEvent) {
        // DismissError returns before any receiver data is read, so it only navigates up.
        if (event == UnlockEvent.DismissError) {
            receiver.navigateUp()
            return
        }

        val isBackClick = event == UnlockEvent.NavigateBack
        val fullPage = receiver.analyticsPage
        val coroutineScope = receiver.coroutineScope
        val chapterId = receiver.chapterId
        val bookId = receiver.bookId
        val analyticsManager = receiver.analyticsManager

        // Back clicks navigate up and log no analytics.
        if (isBackClick) {
            receiver.navigateUp()
            return
        }

        // ConfirmUnlock is handled entirely here and returns, so the when below never receives it.
        if (event == UnlockEvent.ConfirmUnlock) {
            val currentState = receiver.stateFlow.value
            val autoUnlockEnabled = currentState.isAutoUnlockEnabled
            val chapterMetadata = currentState.chapterMetadata
            val price = chapterMetadata.price
            val discount = chapterMetadata.discount

            // Example: price 30 with a 20 percent discount gives book_id, chapter_id,
            // is_auto_unlock, coins=30 and discount_percent=20. A null discount or a percent of 0
            // leaves discount_percent out.
            val properties = buildMap<String, Event.Param> {
                put("book_id", Event.Param.IdParam(bookId.value))
                put("chapter_id", Event.Param.IdParam(chapterId.value))
                put("is_auto_unlock", Event.Param.BooleanParam(autoUnlockEnabled))
                put("coins", Event.Param.IntParam(price))
                if (discount != null && discount.percent > 0) {
                    put("discount_percent", Event.Param.IntParam(discount.percent))
                }
            }

            analyticsManager.logEvent("click_unlock_now", fullPage, properties)
            // Spent coins use price, the same as the coins property above.
            analyticsManager.logSpentCoins(coinsAmount = price, page = fullPage)
            // Both analytics calls run before the unlock is launched, so they are logged whatever
            // the unlock's outcome.
            coroutineScope.launch { UnlockChapterCoroutine(receiver)() }
            return
        }

        when (event) {
            is UnlockEvent.AutoUnlockChanged -> {
                val enabled = event.enabled

                // State changes synchronously before either coroutine starts. Only enabling
                // launches the delayed coroutine, while the persisted value is written for both
                // true and false.
                receiver.updateState { copy(isAutoUnlockEnabled = enabled) }

                if (enabled) {
                    coroutineScope.launch { ChangeAutoUnlockDelayed(receiver)() }
                }

                coroutineScope.launch { ChangeAutoUnlockPersisted(receiver, enabled)() }
            }

            // RetryUnlock only hides the auto-unlock onboarding and starts no unlock.
            UnlockEvent.RetryUnlock -> receiver.updateState { copy(showAutoUnlockOnboarding = false) }

            UnlockEvent.ShowAdUnlock -> {
                receiver.showAd()
                // This event sends book and chapter ids as plain values rather than the
                // Event.Param map used for ConfirmUnlock.
                analyticsManager.trackEvent(
                    "show_auto_unlock",
                    fullPage,
                    mapOf("book_id" to bookId.value, "chapter_id" to chapterId.value),
                    false
                )
            }

            // These are handled before the when and never reach it
            UnlockEvent.ConfirmUnlock,
            UnlockEvent.NavigateBack,
            UnlockEvent.DismissError -> throw NoWhenBranchMatchedException()
        }
    }
}
