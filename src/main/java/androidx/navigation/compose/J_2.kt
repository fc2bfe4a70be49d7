/*
 * Runs one of six lambda bodies chosen by a, with b and c holding whatever that branch casts them
 * to. Branch 0 moves the observer kept in impl from its previous lifecycle owner to c. Branch 1
 * registers one lazy item per app icon. Branches 2 and 5 route screen actions either to a callback
 * or to a view model. Branch 3 cuts consecutive slices from a text, branch 4 stores a toggle value
 * and forwards it as a settings action, and the last branch navigates to the reader route for a
 * book.
 */
package androidx.navigation.compose

import androidx.compose.runtime.n0_2
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.ui.feature.appIcons.AppIconContentTypeMapper
import io.book.marketplace.ui.feature.appIcons.AppIconItemContent
import io.book.marketplace.ui.feature.appIcons.AppIconsState
import io.book.marketplace.ui.feature.appIcons.NullResultFunction
import io.book.marketplace.ui.feature.bookdetails.ReaderNavigationDetails
import io.book.marketplace.ui.feature.publicprofile.PublicProfileAction
import io.book.marketplace.ui.feature.publicprofile.PublicProfileViewModel
import io.book.marketplace.ui.feature.reader.scroll.ScrollContent
import io.book.marketplace.ui.feature.settings.SettingsAction
import io.book.marketplace.ui.feature.transactionhitory.LoadNextPageCoroutine
import io.book.marketplace.ui.feature.transactionhitory.ReloadCoroutine
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryAction
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryState
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryViewModel

class J_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(it: Any?): Any? {
        return when (a) {
            0 -> {
                it as androidx.compose.runtime.K_2
                val controller: d2.z_2 = b as app.callbacks2.Q_2
                val owner = c as androidx.lifecycle.q_2
                // n is the recorded owner and r the observer moved between owners; both change
                // only when owner differs from n.
                val impl = controller.b
                // Move the lifecycle observer over to the new owner.
                if (owner != impl.n) {
                    val previous = impl.n
                    val observer = impl.r
                    if (previous != null) {
                        val lifecycle = previous.lifecycle
                        if (lifecycle != null) {
                            // Removal needs both a previous owner and its lifecycle; passing the
                            // same owner again changes nothing.
                            lifecycle.c(observer)
                        }
                    }
                    impl.n = owner
                    owner.lifecycle.a(observer)
                }
                U_2()
            }
            1 -> {
                val scope = it as androidx.compose.foundation.lazy.B_2
                val state = b as AppIconsState
                val icons = state.icons
                // The item count and both helpers use the same icons list, so item indices stay
                // within it.
                scope.b(
                    icons.size,
                    null,
                    AppIconContentTypeMapper(
                        NullResultFunction,
                        icons
                    ),
                    androidx.compose.runtime.internal.b_2(
                        -632812321,
                        AppIconItemContent(
                            icons,
                            state,
                            c as Function1<Any, Unit>
                        ),
                        true
                    )
                )
                Unit
            }
            2 -> {
                val action = it as PublicProfileAction
                when (action) {
                    // Follow runs only the callback in b; the view model never receives it.
                    PublicProfileAction.Follow -> (b as Function0<*>).invoke()
                    else -> (c as PublicProfileViewModel).onAction(action)
                }
                Unit
            }
            3 -> {
                val endIndex = it as Int
                val fullText = (b as ScrollContent).content
                val start = c as kotlin.jvm.internal.I_2
                // start.element is where the last slice ended: with start 0, calls with 10 then 25
                // return characters 0 to 10 and 10 to 25. An endIndex below start or past the text
                // makes subSequence throw, so ends must not decrease.
                val sequence = fullText.subSequence(start.element, endIndex)
                start.element = endIndex
                sequence
            }
            4 -> {
                // The holder in c is written before the same value is sent to b as a
                // ToggleSetting.
                val value = it as Boolean
                (c as n0_2<Any?>).value = value
                (b as Function1<Any, Unit>).invoke(SettingsAction.ToggleSetting(value))
                Unit
            }
            5 -> {
                val action = it as TransactionHistoryAction
                when (action) {
                    // LoadMoreAction runs only the callback in b.
                    TransactionHistoryAction.LoadMoreAction -> (b as Function0<*>).invoke()
                    else -> {
                        val viewModel = c as TransactionHistoryViewModel
                        if (action is TransactionHistoryAction.LoadNextPage) {
                            // A page is requested only when the loading, loading-more and end
                            // flags are all clear; each check reads currentState() again.
                            if (!(viewModel.currentState() as TransactionHistoryState).isLoading &&
                                !(viewModel.currentState() as TransactionHistoryState).hasReachedEnd &&
                                !(viewModel.currentState() as TransactionHistoryState).isLoadingMore
                            ) {
                                val transactions = (viewModel.currentState() as TransactionHistoryState).transactions
                                // A null or empty list, or a last transaction without an id,
                                // leaves state untouched and loads nothing.
                                if (transactions != null) {
                                    val transaction = transactions.lastOrNull()
                                    if (transaction != null) {
                                        val id = transaction.id
                                        // The next page starts after this transaction.
                                        if (id != null) {
                                            // State goes through F2.i_2 before
                                            // LoadNextPageCoroutine is launched and through F2.j_2
                                            // once the launch call returns.
                                            viewModel.updateState(F2.i_2(22))
                                            kotlinx.coroutines.i_2.c(
                                                androidx.lifecycle.P_2.a(viewModel), null, null,
                                                LoadNextPageCoroutine(viewModel, id, null), 3
                                            )
                                            viewModel.updateState(F2.j_2(25))
                                        }
                                    }
                                }
                            }
                        } else if (action is TransactionHistoryAction.Reload) {
                            // Reload has none of the flag checks above, so it starts even while
                            // another load is flagged.
                            viewModel.updateState(app.callbacks2.U_2(22))
                            kotlinx.coroutines.i_2.c(
                                androidx.lifecycle.P_2.a(viewModel), null, null,
                                ReloadCoroutine(viewModel, null), 3
                            )
                        }
                    }
                }
                Unit
            }
            else -> {
                val details = it as ReaderNavigationDetails
                val controller: d2.z_2 = b as app.callbacks2.Q_2
                val destination = controller.b()?.b
                // Without a current destination the route is null and the same-book step is
                // skipped.
                val currentRoute = if (destination != null) destination.b.e else null
                // Reopening the book that is already shown replaces the current reader.
                if (currentRoute == "reader") {
                    if ((c as BookId) == details.bookId) {
                        // The h call runs only when reader is the current route and c equals the
                        // requested BookId; otherwise navigation goes straight to e.
                        d2.z_2.h(controller, "reader", true)
                    }
                }
                val bookId = details.bookId
                val openAudio = details.openAudio
                // Builds the route from the book value and the flag: a value of 42 with openAudio
                // true gives reader/42?open_audio=true.
                d2.z_2.e(controller, "reader/${bookId.value}?open_audio=$openAudio")
                Unit
            }
        }
    }
}
