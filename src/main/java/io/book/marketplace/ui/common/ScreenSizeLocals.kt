/*
 * Exposes the window size class through a composition local and derives a compact-width flag from
 * it, readable as properties or as ScreenSizeLocals functions. Every read needs LocalWindowSize
 * provided higher in the composition.
 */
package io.book.marketplace.ui.common

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading this with no provided value throws, so a missing provider fails at once.
 */
val LocalWindowSize: ProvidableCompositionLocal<WindowSizeClass> = staticCompositionLocalOf {
    error("WindowSize not provided!")
}

val currentWindowSize: WindowSizeClass
    @Composable get() =
        LocalWindowSize.current

val isNotCompact: Boolean
    @Composable get() =
        !isCompact


val isCompact: Boolean
    @Composable get() =
        currentWindowSize.widthSizeClass == WindowWidthSizeClass.Compact

/**
 * The same window-size reads under the name Kotlin callers use.
 */
object ScreenSizeLocals {
    @Composable
    fun isNotCompact(): Boolean = io.book.marketplace.ui.common.isNotCompact

    @Composable
    fun isCompact(): Boolean = io.book.marketplace.ui.common.isCompact
}
