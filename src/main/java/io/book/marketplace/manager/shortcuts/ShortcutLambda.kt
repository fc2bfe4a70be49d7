/*
 * Packs several unrelated callbacks into one Function1. caseId picks the branch, first and second
 * carry the values that branch captured, and invoke's argument is the receiver or value the caller
 * supplies. Each branch casts those three to the types it expects, so a caseId built with values
 * of other types fails with ClassCastException on invoke. The branches cover a Bundle write, a
 * books-list action handler, comment replies, three lazy list or grid builders and a navigation
 * options block. Any caseId outside 0 to 5 falls into the search-content branch.
 */
package io.book.marketplace.manager.shortcuts

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.b_2
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import io.book.marketplace.base.model.getOrNull
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.comments.model.CommentReplies
import io.book.marketplace.domain.feature.search.model.DefaultSearchData
import io.book.marketplace.ui.common.bookslist.BaseBooksListViewModel
import io.book.marketplace.ui.common.bookslist.BooksListAction
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignupWelcomeCallback
import io.book.marketplace.ui.feature.comments.thread.CommentViewData
import io.book.marketplace.ui.feature.comments.thread.ThreadViewModel
import io.book.marketplace.ui.feature.discover.standardtab.StandardTabContent
import io.book.marketplace.ui.feature.library.tabs.viewed.NoOpLibraryAction
import io.book.marketplace.ui.feature.library.tabs.viewed.ViewedBookItemContent
import io.book.marketplace.ui.feature.library.tabs.viewed.ViewedContentTypeMapper
import io.book.marketplace.ui.feature.library.tabs.viewed.ViewedScreenComposables
import io.book.marketplace.ui.feature.library.tabs.viewed.ViewedState
import io.book.marketplace.ui.feature.main.MainRoute
import io.book.marketplace.ui.feature.search.BookListItems
import io.book.marketplace.ui.feature.search.SearchComposables
import io.book.marketplace.ui.feature.search.TagsItemContent
import io.book.marketplace.ui.uikit.itemSpacerVertical
import kotlinx.coroutines.launch
import lambdas.HeaderSpanLambda
import app.reader.theme.SpacingTokens

/**
 * caseId, first and second are fixed at construction, and only invoke reads them; what first and
 * second hold differs per branch.
 */
class ShortcutLambda(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    /**
     * Returns the chosen branch's last expression: Unit for branches 0 and 1, and otherwise
     * whatever the final call gives.
     */
    override fun invoke(arg1: Any?): Any? =
        when(caseId) {
            0 -> {
                val it = arg1 as Bundle
                val bookId = second as BookId

                // Uses the same "book_id" key that ShortcutsManager puts into the continue-reading
                // shortcut bundle.
                it.putString("book_id", bookId.value)
            }
            1 -> {
                kotlin.run {
                    val action = arg1 as BooksListAction
                    // Retry only runs the callback held in first; the view model in second is not
                    // touched on that path.
                    if (action == BooksListAction.Retry) {
                        (first as () -> Unit).invoke()
                    } else {
                        val this_ = second as BaseBooksListViewModel
                        // Actions other than Back, Refresh, Share and OpenBook reach the empty
                        // else and do nothing.
                        when (action) {
                            BooksListAction.Back -> {
                                // Back only logs a "books_list" page open with a null first
                                // argument; it does not navigate.
                                this_.analyticsManager.logPageOpen(null, "books_list")
                            }
                            BooksListAction.Refresh -> {
                                // The pagination is taken before launch, so the coroutine loads
                                // from the initial page.
                                val pagination = this_.initialPagination()
                                this_.viewModelScope.launch {
                                    this_.loadNextBooks(pagination)
                                }
                            }
                            BooksListAction.Share -> {
                                // Share clears errorState before running the same initial reload
                                // as Refresh.
                                this_.errorState.value = null
                                val pagination = this_.initialPagination()
                                this_.viewModelScope.launch {
                                    this_.loadNextBooks(pagination)
                                }
                            }
                            is BooksListAction.OpenBook -> {
                                this_.selectBook(action.book)
                            }
                            else -> {}
                        }
                    }
                }
                // Unit is returned explicitly, so this branch yields Unit whatever the run block
                // produced.
                Unit
            }
            2 -> {
                val viewData = arg1 as CommentViewData

                val threadId = first as CommentReplies
                val this_ = second as ThreadViewModel

                // first supplies the replies and second the view model that receives them.
                ThreadViewModel.InitCoroutine.applyLoadedReplies(threadId, this_, viewData)
            }
            3 -> {
                val `$this$nomadsBlockItems` = arg1 as LazyListScope
                val contentTypeMapper =
                    run {
                        // first is read as the same block list three times, so the content-type
                        // accessor, the item content and the item count all index one list.
                        val items = first as List<Nothing>
                        StandardTabContent.ListItemAccessor(items)
                    }
                val content = kotlin.run {
                    val items = first as List<Nothing>
                    val onItemVisible = second as (Any?) -> Unit
                    StandardTabContent.BlockItemContent(items, onItemVisible)
                }

                val blocks = first as List<Nothing>
                // The count is blocks.size and the key is null, so items are keyed by position; an
                // empty list adds no items.
                `$this$nomadsBlockItems`.items(
                    blocks.size,
                    null,
                    contentTypeMapper,
                    b_2(-1091073711, content, true),
                )
            }
            4 -> {
                val `$this$viewedBooksListItems` = arg1 as LazyGridScope
                val viewData = first as ViewedState
                // Gives the content-type mapper an action that does nothing.
                val libraryAction = NoOpLibraryAction

                `$this$viewedBooksListItems`.c(
                    HeaderSpanLambda(15),
                    ViewedScreenComposables.viewedHeaderLambda,
                )
                // A null from getOrNull becomes an empty list, so no book items are added; that
                // one list feeds the mapper, the content and the count.
                val booksRecentlyViewed = getOrNull(viewData.booksRecentlyViewed).orEmpty()
                val contentTypeMapper = ViewedContentTypeMapper(libraryAction, booksRecentlyViewed)
                val content = kotlin.run {
                    val onItemVisible = second as (Any?) -> Unit
                    ViewedBookItemContent(booksRecentlyViewed, onItemVisible)
                }
                `$this$viewedBooksListItems`.d(
                    booksRecentlyViewed.size,
                    null,
                    contentTypeMapper,
                    b_2(699646206, content, true),
                )
            }
            5 -> {
                val `$this$navOptions` = arg1 as NavOptionsBuilder
                val navigationError = second as MainRoute
                val navigator = first as NavHostController

                // launchSingleTop keeps a second copy of the route off the top of the back stack,
                // and restoreState brings back state saved when the route was left.
                `$this$navOptions`.launchSingleTop = true
                `$this$navOptions`.restoreState = true
                // Pops back to the graph's start destination. The options for that pop come from
                // SignupWelcomeCallback, built with the route in second and 3.
                `$this$navOptions`.popUpTo(
                    navigator.graph.findStartDestination().id,
                    SignupWelcomeCallback(navigationError, 3),
                )
            }
            else -> {
                // Any caseId other than 0 to 5, for example 6 or -1, lands here and treats arg1 as
                // a LazyListScope.
                val `$this$contentSearchItem` = arg1 as LazyListScope

                itemSpacerVertical(`$this$contentSearchItem`, SpacingTokens.itemSpacing)
                val searchData = first as DefaultSearchData
                val openBook = second as (Any?) -> Unit
                // Items are added in call order: spacer, tags, spacer, empty-text item, the books,
                // then a closing spacer.
                `$this$contentSearchItem`.item(
                    content = b_2(-1245124533, TagsItemContent(searchData, openBook), true),
                )
                itemSpacerVertical(`$this$contentSearchItem`, SpacingTokens.itemSpacing)
                `$this$contentSearchItem`.item(
                    content = SearchComposables.EmptyTextComposable,
                )
                // The openBook callback from second goes both to the tags item and to the book
                // list.
                BookListItems(`$this$contentSearchItem`, searchData.books, openBook)
                itemSpacerVertical(`$this$contentSearchItem`, SpacingTokens.itemSpacing)
            }
        }
}
