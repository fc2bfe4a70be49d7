/*
 * One-argument function that picks its behaviour from kind and casts arg, owner and extra to the
 * types that branch expects, so a mismatched pairing fails with ClassCastException. Depending on
 * kind, it builds a book-report WebView, copies gifts state with ad and banner settings, attaches
 * a tab route listener, cancels a posted DispatchRunnable, or reacts to an adult-content
 * disclaimer action.
 */
package app.dispatch

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.i_2
import androidx.compose.runtime.n0_2
import app.ads.AdsUiState
import app.callbacks2.AppNavigator
import io.book.marketplace.domain.feature.ads.model.AdsConfig
import io.book.marketplace.ui.feature.bookreport.BookReportChromeClient
import io.book.marketplace.ui.feature.bookreport.BookReportViewModel
import io.book.marketplace.ui.feature.gifts.GiftsState
import io.book.marketplace.ui.feature.main.ListenerDisposable
import io.book.marketplace.ui.feature.main.TabRouteListener
import io.book.marketplace.ui.feature.reader.adultcontent.AdultContentDisclaimerState
import io.book.marketplace.ui.feature.reader.adultcontent.AdultContentDisclaimerViewModel
import io.book.marketplace.ui.feature.reader.adultcontent.DisclaimerAction
import io.book.marketplace.ui.feature.reader.adultcontent.SetAdultPermissionGrantedContinuation
import io.book.marketplace.ui.uikit.TimerConfig

class DispatchFunction(
    val kind: Int,
    val owner: Any?,
    val extra: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        // Any kind other than 0 to 3, negatives included, reaches the disclaimer branch.
        when (kind) {
            1 -> {
                val context = arg as Context
                val webView = WebView(context)
                webView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                val settings = webView.settings
                // File access, DOM storage and JavaScript are all switched on for the report page.
                settings.allowFileAccess = true
                settings.domStorageEnabled = true
                settings.javaScriptEnabled = true
                webView.webViewClient = WebViewClient()
                webView.webChromeClient = BookReportChromeClient(extra as i_2)
                val viewModel = owner as BookReportViewModel
                // The report address gets bookId, bookTitle and author query parameters from the
                // view model's args, and Uri.Builder encodes each value.
                val builder = Uri.parse("https://books.example/report")
                    .buildUpon()
                    .appendQueryParameter("bookId", viewModel.args.bookId.value)
                    .appendQueryParameter("bookTitle", viewModel.args.bookTitle)
                    .appendQueryParameter("author", viewModel.args.authorName)
                    .build()
                webView.loadUrl(builder.toString())
                return webView
            }
            2 -> {
                val loaded = arg as GiftsState
                // The incoming state is copied, not changed: owner becomes the AdsConfig of a new
                // AdsUiState built with false, and extra replaces the banner.
                return loaded.copy(
                    adsVisible = AdsUiState(owner as AdsConfig, false),
                    banner = extra as TimerConfig,
                )
            }
            3 -> {
                val listener = TabRouteListener(extra as n0_2)
                val navigator = owner as AppNavigator
                val hostState = navigator.hostState
                // The listener is registered first; with an empty back stack it gets no initial
                // call.
                hostState.listeners.add(listener)
                val backStack = hostState.backStack
                // Tells the new listener about the current destination right away.
                if (!backStack.isEmpty()) {
                    val entry = backStack.last()
                    val destination = entry.destination
                    entry.state.load()
                    listener.onRouteChanged(hostState.controller, destination)
                }
                return ListenerDisposable(navigator, listener)
            }
            0 -> {
                (owner as LooperDispatcher).handler.removeCallbacks(extra as DispatchRunnable)
                return Unit
            }
            else -> {
                val action = arg as DisclaimerAction
                // Confirm runs the owner callback, and extra is never read on that path.
                if (action == DisclaimerAction.Confirm) {
                    (owner as Function0<*>).invoke()
                } else {
                    val viewModel = extra as AdultContentDisclaimerViewModel
                    // Any action other than Confirm or Dismiss does nothing.
                    if (action == DisclaimerAction.Dismiss) {
                        val openRequests = viewModel.openRequests
                        // bookId and permissionGranted come from two separate reads of the current
                        // state and are then emitted together as one pair.
                        val bookId = (viewModel.getCurrentState() as AdultContentDisclaimerState).bookId
                        val granted = (viewModel.getCurrentState() as AdultContentDisclaimerState).permissionGranted
                        viewModel.emitEvent(openRequests, Pair(bookId, granted))
                        val block = SetAdultPermissionGrantedContinuation(viewModel, null)
                        // After the emit, SetAdultPermissionGrantedContinuation is launched on the
                        // view model's externalScope.
                        kotlinx.coroutines.i_2.c(viewModel.externalScope, null, null, block, 3)
                    }
                }
                return Unit
            }
        }
    }
}
