/*
 * Maps dispatcher values to five bodies over a captured lambdas value. One checks that p0 is not
 * an argument name of a DeepLink2, and one forwards a Long to a NavigateCallback. One navigates to
 * a book details route. The last two update state by handing ReaderSettings or a transaction list
 * to a helper together with the current state. Side-effect bodies return Unit so every branch fits
 * Function1<Any?, Any?>.
 */
package app.navigation

import android.net.Uri
import app.callbacks2.DeepLink2
import app.callbacks2.NavController as NavControllerNav
import app.callbacks2.NavigateCallback
import app.text.spans.Formatting
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.feature.reader.ReaderSettingsObserver
import io.book.marketplace.ui.feature.reader.ReaderState
import io.book.marketplace.ui.feature.transactionhitory.LoadInitialTransactionsContinuation
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryState

class ActionHandler(
    val lambdas: Any?,
    // Selects which lambda body invoke() runs
    val dispatcher: Int
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (dispatcher) {
            // True means the given name is not one of the deep link's argument names.
            0 -> !(lambdas as DeepLink2).argumentNames().contains((p0 as String))
            1 -> {
                (lambdas as NavigateCallback).invoke((p0 as Long?)!!)
                Unit
            }
            2 -> {
                // Only the cover URL is passed through Formatting.encodeBase64. Id and title go in
                // as route-safe text. Id 5 and title "Dune" give "book_details/5?title=Dune&cover_url=…".
                NavControllerNav.navigate(
                    lambdas as NavControllerNav,
                    "book_details/${(p0 as Book).id.value}?title=${Uri.encode(p0.title)}&cover_url=${Formatting.encodeBase64(p0.coverUrl)}"
                )
                Unit
            }
            3 -> ReaderSettingsObserver.withReaderSettings(lambdas as ReaderSettings, p0 as ReaderState)
            else -> LoadInitialTransactionsContinuation.withLoadedTransactions(
                lambdas as List<*>,
                p0 as TransactionHistoryState
            )
        }
    }
}
