/*
 * Serves as one callback type for four unrelated screens and picks its behaviour by the kind code
 * given at construction. Kinds 0 and 1 and the fallback route an incoming action either to a plain
 * callback or to a view model. Kind 2 fills a LazyGridScope with the reading tab's two book
 * sections. The argument and every field are cast unchecked, so the creator must give each kind
 * fields of the matching types, or invoke throws ClassCastException.
 */
package io.book.marketplace.ui.feature.authorization

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.b_2
import androidx.lifecycle.viewModelScope
import app.callbacks2.U_2
import gridkeys.SecondaryItemKeySelector
import gridspec.HeaderItemSpec
import io.book.marketplace.ui.feature.comments.comments.CommentsStateUpdate
import io.book.marketplace.ui.feature.comments.report.ReportAction
import io.book.marketplace.ui.feature.comments.report.ReportViewModel
import io.book.marketplace.ui.feature.comments.report.SendReportCoroutine
import io.book.marketplace.ui.feature.library.tabs.reading.PrimaryHeaderContent
import io.book.marketplace.ui.feature.library.tabs.reading.PrimaryItemContent
import io.book.marketplace.ui.feature.library.tabs.reading.PrimaryItemContentType
import io.book.marketplace.ui.feature.library.tabs.reading.PrimaryItemKey
import io.book.marketplace.ui.feature.library.tabs.reading.PrimaryNullContentType
import io.book.marketplace.ui.feature.library.tabs.reading.ReadingTabState
import io.book.marketplace.ui.feature.library.tabs.reading.SecondaryHeaderContent
import io.book.marketplace.ui.feature.library.tabs.reading.SecondaryItemContent
import io.book.marketplace.ui.feature.library.tabs.reading.SecondaryItemContentType
import io.book.marketplace.ui.feature.library.tabs.reading.SecondaryItemKey
import io.book.marketplace.ui.feature.library.tabs.reading.SecondaryNullContentType
import io.book.marketplace.ui.feature.onboarding.steps.novels.NovelsAction
import io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksViewModel
import io.book.marketplace.ui.navigation.SupportMenuAction
import kotlinx.coroutines.launch
import lambdas.PrimaryItemKeySelector
import lambdas.SectionHeaderSpec

/**
 * Field names do not fix meaning: second is the privacy-policy callback in kind 0 but the header
 * callback in kind 2. Any kind other than 0, 1 or 2 is handled as the novels step.
 */
@Suppress("UNCHECKED_CAST")
class AuthorizationActionHandler(
    val kind: Int,
    val second: Function<*>,
    val first: Any?,
    val third: Any?,
) : (Any?) -> Unit {

    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                // Terms and privacy open through the callbacks held in first and second, and every
                // other AuthAction is forwarded to the AuthViewModel held in third.
                val action = argument as AuthAction
                when (action) {
                    AuthAction.OpenTerms -> (first as Function0<*>).invoke()
                    AuthAction.OpenPrivacyPolicy -> (second as Function0<*>).invoke()
                    else -> (third as AuthViewModel).onAction(action)
                }
            }
            1 -> {
                val action = argument as ReportAction
                // Back and OpenSupport are handled by callbacks. The remaining report actions go
                // to the ReportViewModel in third, and any action not matched in the inner when is
                // ignored.
                when (action) {
                    ReportAction.Back -> (first as Function0<*>).invoke()
                    ReportAction.OpenSupport -> (second as SupportMenuAction).invoke()
                    else -> {
                        val viewModel = third as ReportViewModel
                        when (action) {
                            // Opening the report screen passes a null first argument and the fixed
                            // key "comment_report" to the view model's action handler.
                            ReportAction.Opened -> viewModel.actions.handler.handle(null, "comment_report")
                            is ReportAction.SelectReason -> viewModel.updateState(CommentsStateUpdate(action, 1))
                            ReportAction.Submit -> {
                                // The send runs as a coroutine in viewModelScope, so it continues
                                // after this call returns and is cancelled when the view model is
                                // cleared.
                                viewModel.viewModelScope.launch(block = SendReportCoroutine(viewModel, null))
                            }
                            ReportAction.Dismiss -> viewModel.updateState(U_2(5))
                            else -> {}
                        }
                    }
                }
            }
            2 -> {
                val scope = argument as LazyGridScope
                val state = first as ReadingTabState.Books
                // A section is emitted only when its list is non-empty, so an empty list adds
                // neither a header nor items, and with both lists empty nothing is added. Primary
                // entries come before secondary ones because of this emission order.
                val primaryEmpty = state.primaryItems.isEmpty()
                val onHeaderAction = second as (Any?) -> Unit
                val onItemAction = third as (Any?) -> Unit
                if (!primaryEmpty) {
                    val headerSpec = HeaderItemSpec(13)
                    val headerContent = PrimaryHeaderContent(onHeaderAction)
                    scope.c(headerSpec, b_2(-1718064024, headerContent, true))
                    val keySelector = PrimaryItemKeySelector(14)
                    val contentType = PrimaryNullContentType
                    val items = state.primaryItems
                    val size = items.size
                    val itemKey = PrimaryItemKey(keySelector, items)
                    val itemContentType = PrimaryItemContentType(contentType, items)
                    val itemContent = PrimaryItemContent(items, onItemAction)
                    // Both sections share onHeaderAction and onItemAction, so the receiver gets
                    // events from either list through the same two callbacks.
                    scope.d(size, itemKey, itemContentType, b_2(699646206, itemContent, true))
                }
                val secondaryItems = state.secondaryItems
                if (!secondaryItems.isEmpty()) {
                    val headerSpec = SectionHeaderSpec(13)
                    val headerContent = SecondaryHeaderContent(onHeaderAction)
                    scope.c(headerSpec, b_2(-342760879, headerContent, true))
                    val keySelector = SecondaryItemKeySelector(15)
                    val contentType = SecondaryNullContentType
                    val size = secondaryItems.size
                    val itemKey = SecondaryItemKey(keySelector, secondaryItems)
                    val itemContentType = SecondaryItemContentType(contentType, secondaryItems)
                    val itemContent = SecondaryItemContent(secondaryItems, onItemAction)
                    scope.d(size, itemKey, itemContentType, b_2(699646206, itemContent, true))
                }
            }
            else -> {
                val action = argument as NovelsAction
                when {
                    // SkipClick is matched by equality and BookSelected by type. Only the bookId
                    // of a selected book reaches second, and all other NovelsAction values go to
                    // the RecommendedBooksViewModel.
                    action == NovelsAction.SkipClick -> (first as Function0<*>).invoke()
                    action is NovelsAction.BookSelected -> (second as (Any?) -> Any?).invoke(action.bookId)
                    else -> (third as RecommendedBooksViewModel).onAction(action)
                }
            }
        }
    }
}
