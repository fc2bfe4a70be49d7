/*
 * Shows a web form for reporting a book on a screen with an app bar. The route gets the view
 * model, the screen logs the page open once, and then it hosts a WebView that loads the view
 * model's report URL and passes file-input requests to the activity through
 * FileChooserChromeClient.
 */
package io.book.marketplace.ui.feature.bookreport

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.AppBarWithBack

@Composable
fun BookReportScreen(viewModel: BookReportViewModel, onBackPressed: () -> Unit) {
    // Keyed on Unit, so the open is logged once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.analytics.logPageOpen(null, "report")
    }
    Scaffold(
        topBar = {
            AppBarWithBack(

                title = stringResource(R.string.tech_support_title),
                onBackPressed = onBackPressed
            )
        }
    ) { paddingValues ->

        val activity = LocalContext.current as ComponentActivity
        // Remembered per activity and view model, so recompositions hand AndroidView the same
        // factory.
        val factory = remember(activity, viewModel) {
            { context: Context ->
                WebView(context).apply {
                    settings.allowFileAccess = true
                    settings.domStorageEnabled = true
                    settings.javaScriptEnabled = true
                    // With a plain WebViewClient, links that are followed load inside this WebView
                    // rather than in an external browser.
                    webViewClient = WebViewClient()
                    this.webChromeClient = FileChooserChromeClient(activity)
                    loadUrl(viewModel.reportUrl)
                }
            }
        }

        AndroidView(
            modifier = Modifier.padding(paddingValues),
            factory = factory
        )
    }
}

@Composable
fun BookReportRoute(onBackPressed: () -> Unit) {
    val viewModel = hiltViewModel<BookReportViewModel>()

    BookReportScreen(viewModel = viewModel, onBackPressed = onBackPressed)
}
