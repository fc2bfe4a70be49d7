package io.book.marketplace.ui.feature.reader.flip

import android.widget.TextView
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings

/**
 * One page of chapter text in a TextView, styled as the pagination measured it, in the theme's
 * onBackground colour.
 */
@Composable
internal fun ReaderTextView(
    readerSettings: ReaderSettings,
    text: CharSequence,
    modifier: Modifier = Modifier,
) {
    AndroidView(::TextView, modifier, TextViewBinder(readerSettings, MaterialTheme.colors.onBackground, text))
}
