/*
 * Helpers for Compose screens: turning asterisk-marked text into styled text, collecting
 * view-model events for as long as a composable stays composed, and turning list, grid or scroll
 * state into flows of booleans or indices. Each scroll-direction flow keeps the previous position
 * in local variables captured when the flow is built, and updates them on every emission. The rest
 * sets the secure window flag, adds a click with no visual feedback, and reads theme colors and
 * plural strings.
 */
@file:JvmName("ComposeExtKt")

package io.book.marketplace.utils.ui

import android.app.Activity
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.annotation.PluralsRes
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import io.book.marketplace.ui.common.SharedEvents
import io.book.marketplace.ui.common.UnitEvents

/**
 * Untyped composition local that defaults to null, so readers must cast whatever a provider
 * supplies.
 */
val scrollDirectionState = staticCompositionLocalOf<Any?> { null }

val secondaryState = staticCompositionLocalOf<Any?> { null }

fun buildStyledText(text: String, style: SpanStyle): AnnotatedString {
    // Text with no markers skips range building entirely.
    if (!text.contains('*')) return AnnotatedString(text)
    // Markers pair up as start and end; for "a*bc*d" the markers at 1 and 4 become range 1 to 3 of
    // "abcd", covering "bc". An odd marker count leaves a final chunk of one, so it[1] throws and
    // no ranges are kept.
    val ranges = try {
        text.asSequence()
            .mapIndexedNotNull { index, char -> if (char == '*') index else null }
            .chunked(2) { it[0] to it[1] }
            .mapIndexed { index, (start, end) ->
                // every earlier pair removed two markers before this range
                AnnotatedString.Range(style, start - index * 2, end - index * 2 - 1)
            }
            .toList()
    } catch (e: Exception) {
        emptyList()
    }
    // Every marker is removed even when the ranges were discarded.
    val str = text.filter { it != '*' }
    return AnnotatedString(str, ranges)
}

/**
 * Global Event collector
 */
@Composable
fun <T> eventHandler(viewModelEvent: SharedEvents<T>, onValue: (T) -> Unit) {
    // Keyed on Unit, so collection starts once on entering composition and is cancelled on
    // leaving; a different event source passed later is not collected.
    LaunchedEffect(Unit) {
        viewModelEvent.events.collect { onValue(it) }
    }
}

@Composable
fun suspendEventHandler(viewModelEvent: UnitEvents, onValue: suspend () -> Unit) {
    // onValue is suspending and runs inside collect, so the next event is handled only after it
    // returns.
    LaunchedEffect(Unit) {
        viewModelEvent.events.collect { onValue() }
    }
}

@Composable
fun <T> flowEventHandler(eventFlow: SharedFlow<T>, onValue: (T) -> Unit) {
    // Values start as null and are keyed by equality, so a repeat of the same value does not call
    // onValue again.
    val event = eventFlow.collectAsState(initial = null)
    LaunchedEffect(event.value) { event.value?.let { onValue(it) } }
}

/**
 * Empty layouts are skipped; an index is emitted only when it differs from the last one.
 */
fun lastVisibleItemFlow(lazyListState: LazyListState): Flow<Int> =
    snapshotFlow {
        lazyListState.layoutInfo.visibleItemsInfo
    }.mapNotNull {
        it.lastOrNull()?.index
    }.distinctUntilChanged()

/**
 * Emits true when the scroll value grew since the previous emission and false otherwise; the first
 * comparison is against the value at creation time.
 */
fun scrollDirectionFlow(scrollState: ScrollState): Flow<Boolean> {
    var prevScrollValue = scrollState.value
    return snapshotFlow { scrollState.value }.map { currentScrollValue ->
        val isScrollingUp = currentScrollValue > prevScrollValue
        prevScrollValue = currentScrollValue
        isScrollingUp
    }.distinctUntilChanged()
}

fun lazyListScrollDirectionFlow(lazyListState: LazyListState): Flow<Boolean> {
    var previousScrollOffset = lazyListState.firstVisibleItemScrollOffset
    var previousIndex = lazyListState.firstVisibleItemIndex
    // Only offset changes trigger a read; an index change alone counts as true when the index
    // grew, e.g. index 3 offset 200 to index 4 offset 10 gives true.
    return snapshotFlow { lazyListState.firstVisibleItemScrollOffset }.map { currentScrollOffset ->
        val currentIndex = lazyListState.firstVisibleItemIndex
        val isScrollingUp =
            if (previousIndex == currentIndex) currentScrollOffset > previousScrollOffset
            else previousIndex < currentIndex
        previousScrollOffset = currentScrollOffset
        previousIndex = currentIndex
        isScrollingUp
    }.distinctUntilChanged()
}

/**
 * Same comparison as the list version, applied to grid state.
 */
fun lazyGridScrollDirectionFlow(lazyGridState: LazyGridState): Flow<Boolean> {
    var previousScrollOffset = lazyGridState.firstVisibleItemScrollOffset
    var previousIndex = lazyGridState.firstVisibleItemIndex
    return snapshotFlow { lazyGridState.firstVisibleItemScrollOffset }.map { currentScrollOffset ->
        val currentIndex = lazyGridState.firstVisibleItemIndex
        val isScrollingUp =
            if (previousIndex == currentIndex) currentScrollOffset > previousScrollOffset
            else previousIndex < currentIndex
        previousScrollOffset = currentScrollOffset
        previousIndex = currentIndex
        isScrollingUp
    }.distinctUntilChanged()
}

/**
 * Secure screen
 */
@Composable
fun secureScreenHandler() {
    // The cast throws unless the local context is itself an Activity.
    val activity = LocalContext.current as Activity
    LaunchedEffect(Unit) { activity.window.setFlags(FLAG_SECURE, FLAG_SECURE) }
    // The flag stays set until this composable leaves composition.
    DisposableEffect(Unit) { onDispose { activity.window.clearFlags(FLAG_SECURE) } }
}

/**
 *
 * No ripple clickable
 */
@Composable
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier {
    // remember keeps one interaction source across recompositions, and indication = null removes
    // the ripple.
    val interaction = remember { MutableInteractionSource() }
    return this.clickable(interactionSource = interaction, indication = null, onClick = onClick)
}

/**
 *
 * theme colors
 */
@Composable
fun themeColor() = MaterialTheme.colors.primary

@Composable
fun themeContentColor() = MaterialTheme.colors.onSurface

/**
 *
 * get QuantityString
 */
@Composable
fun quantityString(
    @PluralsRes resId: Int,
    quantity: Int,
    vararg formatArgs: Any
): String {
    // The quantity chooses the locale's plural form, and formatArgs fill that form's placeholders.
    val res = LocalContext.current.resources
    return res.getQuantityString(resId, quantity, *formatArgs)
}
