/*
 * Actions a push request screen sends: one carrying an activity, plus Decline and Dismiss.
 */
package io.book.marketplace.ui.feature.pushrequest

import androidx.activity.ComponentActivity

sealed interface PushRequestAction {
    class ActivityAction(val activity: ComponentActivity) : PushRequestAction
    object Decline : PushRequestAction
    object Dismiss : PushRequestAction
}
