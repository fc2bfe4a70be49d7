/*
 * Answers a page's file input by launching an activity-result contract on the hosting activity,
 * then passing the chosen URIs back to the WebView's callback.
 */
package io.book.marketplace.ui.feature.bookreport

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.ComponentActivity

class FileChooserChromeClient(
    val activity: ComponentActivity
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returning true tells the WebView the request is handled; it returns false when there is
        // no callback to deliver to.
        return if (filePathCallback != null) {
            val contract = FileChooserContract()
            val channel = activity.activityResultRegistry.register(
                "choose_file_callback",
                contract
            ) { result -> filePathCallback.onReceiveValue(result) }
            channel.launch(Unit)
            true
        } else {
            false
        }
    }
}
