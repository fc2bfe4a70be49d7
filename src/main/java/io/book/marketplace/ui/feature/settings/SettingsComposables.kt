/*
 * Wraps the settings text contents in stored composable lambdas so they can be passed straight to
 * slot parameters.
 */
package io.book.marketplace.ui.feature.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * As top-level vals, each lambda is a single shared instance and is not created again at each call
 * site.
 */
internal val TitleLambda: @Composable () -> Unit = { TitleTextContent() }

internal val LabelLambda: @Composable () -> Unit = { LabelTextContent() }

internal val HeadingLambda: @Composable () -> Unit = { HeadingTextContent() }

internal val SubtitleLambda: @Composable () -> Unit = { SubtitleTextContent() }

/**
 * The RowScope receiver lets these fit row-scoped slots such as a Material Button's content.
 */
internal val TextButtonLambda: @Composable RowScope.() -> Unit = { TextButtonLabelContent() }

internal val TintedButtonLambda: @Composable RowScope.() -> Unit = { TextButtonAltTintedContent() }

internal val TintedTextButtonLambda: @Composable RowScope.() -> Unit = { TextButtonTintedContent() }

internal val TextButtonPlainLambda: @Composable RowScope.() -> Unit = { TextButtonPlainContent() }
