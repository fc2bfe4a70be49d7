/*
 * One function object serves reducers and actions for several screens, picked by the integer type.
 * Each branch casts the captured payload and the argument p1 to the types it expects, then returns
 * an updated state or performs navigation. Types 0, 3 and 5 copy app icon, inbox and paywall
 * states. Types 1, 2 and the fallback defer to static helpers for discover, gifts and
 * replenishment states, and type 4 closes a paywall. The caller must pair each type with a
 * matching payload and argument, since a mismatch fails the casts with ClassCastException.
 */
package io.book.marketplace.ui.feature.appIcons

import androidx.lifecycle.E_2
import androidx.navigation.NavController
import io.book.marketplace.domain.feature.ads.model.AdsConfig
import io.book.marketplace.domain.feature.inbox.model.InboxItem
import io.book.marketplace.domain.feature.paywall.model.NavigateUpDestination
import io.book.marketplace.manager.AppIconManager
import io.book.marketplace.ui.common.UiDestination
import io.book.marketplace.ui.feature.comments.thread.ThreadArgs
import io.book.marketplace.ui.feature.discover.standardtab.LoadBooksCollector
import io.book.marketplace.ui.feature.discover.standardtab.StandardTabState
import io.book.marketplace.ui.feature.gifts.GiftsState
import io.book.marketplace.ui.feature.gifts.ShowAdsContinuation
import io.book.marketplace.ui.feature.inbox.InboxState
import io.book.marketplace.ui.feature.reader.paywall.PaywallState
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockComponent
import io.book.marketplace.ui.feature.replenishment.LoadInitialInfoCoroutine
import io.book.marketplace.ui.feature.replenishment.ReplenishmentState

class AppIconsActionLambda(
    private val payload: Any?,
    private val type: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        // Any type outside 0 to 5 falls into the replenishment branch, so an unknown code is not
        // rejected but cast as a package list.
        return when (type) {
            0 -> {
                val state = p1 as AppIconsState
                val icon = payload as AppIconManager.AppIcon
                // Applying an icon sets both current and selected to it, so no pending choice is
                // left over.
                state.copy(
                    currentIcon = icon,
                    selectedIcon = icon,
                )
            }
            1 -> {
                val blocks = payload as ArrayList<*>
                val state = p1 as StandardTabState
                LoadBooksCollector.withBlocks(blocks, state)
            }
            2 -> {
                val config = payload as AdsConfig
                val state = p1 as GiftsState
                ShowAdsContinuation.withAdState(config, state)
            }
            3 -> {
                val state = p1 as InboxState
                val item = payload as InboxItem
                // Opens the comment thread of the inbox item, building ThreadArgs from its book
                // id, chapter id and comment id.
                state.copy(
                    openThread = ThreadArgs(
                        bookId = item.book.id,
                        chapterId = item.chapter.id,
                        parentCommentId = item.commentId,
                    ),
                )
            }
            4 -> {
                val closeState = p1 as PaywallState.CloseState
                val navController = payload as NavController
                // Stores the close result under paid_chapter_is_success before navigating up. If
                // any step of navController.b()?.i?.value is null, nothing is written.
                navController.b()?.i?.value?.let { entry ->
                    (entry as E_2).b(
                        closeState.isSuccess,
                        "paid_chapter_is_success",
                    )
                }
                // Every close navigates up. Only the SPECIAL_OFFER destination then also opens
                // special_offer?screen_context=LOCKED_CHAPTER.
                navController.navigateUp()
                if (closeState.navigateUpDestination == NavigateUpDestination.SPECIAL_OFFER) {
                    navController.navigate(
                        "special_offer" + "?screen_context=" + UiDestination.LOCKED_CHAPTER.name,
                    )
                    return Unit
                }
                Unit
            }
            5 -> {
                val state = p1 as PaywallState
                val component = payload as UnlockComponent
                state.copy(
                    paywallComponent = component,
                )
            }
            else -> {
                val packages = payload as List<*>
                val state = p1 as ReplenishmentState
                LoadInitialInfoCoroutine.withPackages(packages, state)
            }
        }
    }
}
