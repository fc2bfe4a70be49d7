/*
 * Actions the debug info screen sends to its handler. The objects are matched with ==, while the
 * classes need type checks.
 */
package io.book.marketplace.ui.feature.debuginfo

sealed interface DebugInfoAction {
    object RefreshDebugInfo : DebugInfoAction
    object Dismiss : DebugInfoAction
    class ToggleAccountFlag : DebugInfoAction
    object CopyInstallToken : DebugInfoAction
    object ToggleDebugRemoteConfig : DebugInfoAction
    class ResetDebugState : DebugInfoAction
}
