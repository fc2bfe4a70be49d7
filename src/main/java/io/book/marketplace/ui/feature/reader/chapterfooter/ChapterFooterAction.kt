/*
 * Actions the chapter footer can send. ShareLink carries the activity that the share callback
 * receives.
 */
package io.book.marketplace.ui.feature.reader.chapterfooter

import androidx.activity.ComponentActivity

sealed interface ChapterFooterAction {
    object OpenNextChapter : ChapterFooterAction
    object OpenComments : ChapterFooterAction
    object OpenDonations : ChapterFooterAction
    class ShareLink(val activity: ComponentActivity) : ChapterFooterAction
}
