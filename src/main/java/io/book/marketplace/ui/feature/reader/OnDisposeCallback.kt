/*
 * Reports ReaderAction.ScreenDisposed through the given actioner when its Compose disposable
 * effect is disposed.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.runtime.DisposableEffectResult

class OnDisposeCallback(
    private val actioner: (ReaderAction) -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        actioner(ReaderAction.ScreenDisposed)
    }
}
