/*
 * Runs one of eight bodies chosen by dispatcher against a captured lambdas value and the argument
 * p0. Most bodies are pure: predicates on back stack membership or book ids, and copies of
 * RankTabState or SearchState. Others act: one tracks a join with the password provider, and
 * others build a ClearFocusOnDispose or an error-handled ViewedState. The last branch stores p0
 * into a Ref.ObjectRef, so holders of that ref see the latest JsonElement passed.
 */
package app.navigation

import androidx.compose.ui.focus.o_2
import app.callbacks2.NavDestination
import io.book.marketplace.domain.feature.auth.model.AuthProvider
import io.book.marketplace.domain.feature.auth.model.JoinType
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.ui.feature.authorization.BaseAuthViewModel
import io.book.marketplace.ui.feature.discover.ranktab.BooksState
import io.book.marketplace.ui.feature.discover.ranktab.RankTabState
import io.book.marketplace.ui.feature.discover.standardtab.BookWithUserInfoState
import io.book.marketplace.ui.feature.library.tabs.viewed.RecentlyViewedErrors.RecentlyViewedErrorHandler
import io.book.marketplace.ui.feature.library.tabs.viewed.ViewedState
import io.book.marketplace.ui.feature.search.ClearFocusOnDispose
import io.book.marketplace.ui.feature.search.SearchState
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonElement

class LambdaDispatcher(
    val lambdas: Any?,
    // Selects which lambda body invoke() runs
    val dispatcher: Int
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (dispatcher) {
            // True when the destination's id has no entry in the NavHostState back stack map.
            0 -> !(lambdas as NavHostState).backStackMap.containsKey((p0 as NavDestination).impl.id)
            1 -> {
                (lambdas as BaseAuthViewModel).trackJoin(
                    p0 as JoinType,
                    null,
                    AuthProvider.PASSWORD
                )
                Unit
            }
            2 -> {
                // Books, page and isFullyLoaded come from the captured Success; only the second
                // argument is forced to true.
                val success = lambdas as BooksState.Success
                (p0 as RankTabState).copy(
                    books = BooksState.Success(
                        success.books,
                        true,
                        success.page,
                        success.isFullyLoaded
                    )
                )
            }
            // Compares book ids only, so two states for the same book with different user info
            // still match.
            3 -> (p0 as BookWithUserInfoState).book.id == (lambdas as BookWithUserInfoState).book.id
            4 -> RecentlyViewedErrorHandler.withError(lambdas as Throwable, p0 as ViewedState)
            5 -> ClearFocusOnDispose(lambdas as o_2)
            // A null tag is allowed and clears the selection.
            6 -> (p0 as SearchState).copy(selectedTag = lambdas as BookTag?)
            else -> {
                (lambdas as Ref.ObjectRef<JsonElement>).element = p0 as JsonElement
                Unit
            }
        }
    }
}
