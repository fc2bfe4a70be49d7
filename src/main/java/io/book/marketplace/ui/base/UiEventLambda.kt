/*
 * Packs several UI callbacks into one function object: the constructor's case index picks the
 * branch and the two stored arguments carry each branch's captured values, cast to the types that
 * branch expects. A call site must therefore pair the index with matching argument types, or the
 * casts throw ClassCastException when invoked. Branches cover reducer forwarding, app icon
 * selection, comment list building, photo capture wiring, chapter list building and keyboard
 * dismissal.
 */
package io.book.marketplace.ui.base

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.icons.SelectedIconReducer
import app.imagepicker.PhotoCapture
import app.plugin.StateReducer
import app.reader.theme.SpacingTokens
import app.serialization.SerializerFactoryLambda
import app.serialization.SerializerFn
import app.util.MapUtils
import io.book.marketplace.manager.AppIconManager
import io.book.marketplace.ui.feature.appIcons.AppIcon
import io.book.marketplace.ui.feature.appIcons.AppIconsActionLambda
import io.book.marketplace.ui.feature.appIcons.AppIconsState
import io.book.marketplace.ui.feature.appIcons.ComponentHost
import io.book.marketplace.ui.feature.comments.comments.CommentsComposables
import io.book.marketplace.ui.feature.comments.comments.CommentsViewState
import io.book.marketplace.ui.feature.comments.comments.CommentsList.CommentsListItemContent
import io.book.marketplace.ui.feature.comments.comments.CommentsList.ItemContentTypeFunction
import io.book.marketplace.ui.feature.comments.comments.CommentsList.ItemKeyFunction
import io.book.marketplace.ui.feature.comments.comments.CommentsList.NullItemKeyFunction
import io.book.marketplace.ui.feature.editprofile.ComponentInstance
import io.book.marketplace.ui.feature.editprofile.EditProfileEffects.ClearSecondOnDispose
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterComponentImpl
import io.book.marketplace.ui.feature.reader.scroll.ChapterFooterItem
import io.book.marketplace.ui.feature.reader.scroll.ChapterScrollState
import io.book.marketplace.ui.feature.reader.scroll.ChapterTitleItem
import io.book.marketplace.ui.feature.reader.scroll.ListItemContentTypeFunction
import io.book.marketplace.ui.feature.reader.scroll.ListItemKeyFunction
import io.book.marketplace.ui.feature.reader.scroll.ParagraphItemContent
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.LazyListItemSpacerExtensions

class UiEventLambda(
    private val caseIndex: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Indices 0 to 4 select a branch and any other index falls to the keyboard and focus
        // branch.
        when (caseIndex) {
            0 -> {
                val reducefn = firstArg as (Any?, Any?) -> Any?
                val event = value
                // Only this branch hands the reducer's own result back to the caller; the others
                // end with Unit or a dispose handle.
                return reducefn(event, secondArg)
            }
            1 -> {
                val item = value as AppIcon
                when (item) {
                    AppIcon.PlainAppIcon.instance -> (firstArg as () -> Unit)()
                    AppIcon.SpecialAppIcon.instance -> (secondArg as ComponentHost).analyticsManager.logPageOpen(null, "app_icon")
                    is AppIcon.ManagedAppIcon -> {
                        val h = secondArg as ComponentHost
                        val newIcon = item.icon
                        // A premium icon without a subscription never changes the selection; it
                        // only emits Unit on the host's event stream.
                        if (newIcon.isPremium() && !(h.currentState as AppIconsState).hasSubscription) {
                            h.emitEvent(h.events, Unit)
                        } else {
                            val current = (h.currentState as AppIconsState).selectedIcon
                            // Reducing only when the icon differs skips a state update when the
                            // user taps the already selected icon.
                            if (current != newIcon) h.reduceState(SelectedIconReducer(newIcon, 2))
                        }
                    }
                    AppIcon.DefaultAppIcon.instance -> {
                        val h = secondArg as ComponentHost
                        // The icon is read from the current state before anything else, so the
                        // analytics event, the state reduction and the launcher change all use the
                        // same value.
                        val mgrIcon = (h.currentState as AppIconsState).selectedIcon
                        h.analyticsManager.trackEvent(
                            "select_icon",
                            "app_icon",
                            MapUtils.singletonMap(
                                "icon_id",
                                when (mgrIcon) {
                                    AppIconManager.AppIcon.DEFAULT -> "primary"
                                    AppIconManager.AppIcon.BLUE -> "blue"
                                    AppIconManager.AppIcon.MONO_BLACK -> "monoblack"
                                    AppIconManager.AppIcon.RAINBOW -> "rainbow"
                                    AppIconManager.AppIcon.PINK -> "pink"
                                    AppIconManager.AppIcon.SUNSET -> "sunset"
                                    AppIconManager.AppIcon.SOFT -> "soft"
                                    AppIconManager.AppIcon.GENTLE -> "gentle"
                                    AppIconManager.AppIcon.NIGHT -> "night"
                                },
                            ),
                            false,
                        )
                        h.reduceState(AppIconsActionLambda(mgrIcon, 0))
                        // The launcher icon is changed only after the state reduction, so the
                        // screen reflects the choice before the system icon switches.
                        h.appLauncherIconManager.setAppIcon(mgrIcon)
                    }
                }
            }
            2 -> {
                val LazyColumn = value as LazyListScope
                val state = firstArg as CommentsViewState.Success
                val comments = state.comments
                // Keys and content types are computed per index from the same comments list that
                // sets the count, so they stay aligned with the items.
                LazyColumn.items(
                    count = comments.size,
                    key = ItemKeyFunction(SerializerFactoryLambda(6), comments),
                    contentType = ItemContentTypeFunction(NullItemKeyFunction, comments),
                    itemContent = composableLambdaInstance(
                        -632812321,
                        true,
                        CommentsListItemContent(comments, secondArg as (Any?) -> Unit),
                    ),
                )
                // The loading row is added after all comments, so it shows at the bottom only
                // while more pages are loading.
                if (state.isLoadingPagination) {
                    LazyColumn.item(
                        content = CommentsComposables.loadingItemContent,
                    )
                }
            }
            3 -> {
                val parentComponent = secondArg as ComponentInstance
                val photoCapture = firstArg as PhotoCapture
                // The capture's selection callback is replaced here; the returned object is what
                // the caller keeps to undo this when it is disposed.
                photoCapture.onSelected = SerializerFn(parentComponent, 5)
                return ClearSecondOnDispose(photoCapture)
            }
            4 -> {
                val c = firstArg as ChapterScrollState
                val LazyColumn = value as LazyListScope
                // The fixed "header" and "footer" keys must stay distinct from the paragraph keys,
                // because a lazy list needs every key to be unique.
                LazyColumn.item(key = "header", content = composableLambdaInstance(2089614445, true, ChapterTitleItem(c)))
                val paragraphs = c.paragraphs
                LazyColumn.items(
                    count = paragraphs.size,
                    key = ListItemKeyFunction(androidx.navigation.compose.r_2(20), paragraphs),
                    contentType = ListItemContentTypeFunction(StateReducer(19), paragraphs),
                    itemContent = composableLambdaInstance(-632812321, true, ParagraphItemContent(paragraphs, c)),
                )
                LazyColumn.item(key = "footer", content = composableLambdaInstance(1443527958, true, ChapterFooterItem(secondArg as ChapterFooterComponentImpl)))
                // A trailing spacer as tall as the base spacing plus the tile size is added after
                // the footer, so the end of the chapter is not left flush against the bottom edge.
                LazyListItemSpacerExtensions.itemSpacerVertical(LazyColumn, SpacingTokens.baseSpacing + UiTokens.tileSize)
            }
            else -> {
                (firstArg as SoftwareKeyboardController?)?.hide()
                (secondArg as FocusManager?)?.clearFocus(false)
            }
        }
        // Every branch except 0 and 3 reaches here and yields Unit.
        return Unit
    }
}
