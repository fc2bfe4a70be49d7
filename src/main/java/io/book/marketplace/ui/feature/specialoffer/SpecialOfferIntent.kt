/*
 * Actions the special offer screen can send. Only ActivityIntent carries data, an Activity, and
 * the others are singleton objects.
 */
package io.book.marketplace.ui.feature.specialoffer

import android.app.Activity

sealed interface SpecialOfferIntent {

    class ActivityIntent(val activity: Activity) : SpecialOfferIntent

    object RetryIntent : SpecialOfferIntent

    object CloseIntent : SpecialOfferIntent

    object BackIntent : SpecialOfferIntent

    object PurchaseIntent : SpecialOfferIntent

    object RestoreIntent : SpecialOfferIntent

    object RefreshIntent : SpecialOfferIntent
}
