/*
 * Holds the app screen's state and turns startup conditions into one pending navigation event in
 * openScreen. resolveStartNavigation picks that event from a pending deep link, the subscription
 * check or the last reader session. handleDeepLinkNavigation reads the current route and consumes
 * the deep link that DeepLinksManager holds in pendingDeepLinkState, which the two methods share.
 * onStartupComplete clears openScreen once the event has been handled, so later events can set it
 * again.
 */
package io.book.marketplace.ui

import androidx.navigation.NavHostController
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.feature.auth.AuthRepository
import io.book.marketplace.domain.feature.myprofile.ObserveProfileBlockUseCase
import io.book.marketplace.domain.feature.replenishment.ShouldOpenSubscriptionUseCase
import io.book.marketplace.manager.billing.BillingManager
import io.book.marketplace.manager.deeplink.DeepLinksManager
import io.book.marketplace.ui.base.StateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.getAndUpdate
import io.book.marketplace.domain.feature.inappnotifications.InAppNotificationsRepository
import result.getOrNull

class AppScreenViewModel(
    val authRepository: AuthRepository,
    val externalScope: CoroutineScope,
    val deepLinksManager: DeepLinksManager,
    val inAppNotificationsRepository: InAppNotificationsRepository,
    val shouldOpenSubscriptionUseCase: ShouldOpenSubscriptionUseCase,
    val systemRepository: SystemPreferencesStore,
    val observeAccountBlockUseCase: ObserveProfileBlockUseCase,
    val billingManager: BillingManager,
) : StateViewModel<AppScreenState>(AppScreenState.DEFAULT) {

    var isStartNavigationHandled = false

    /**
     * Deep links win over the subscription screen, and the subscription screen wins over reopening
     * the last book, because the when takes only the first true branch.
     */
    suspend fun resolveStartNavigation() {
        val hasDeepLink = deepLinksManager.pendingDeepLinkState.value != null
        // Only a successful result that is exactly true counts, so a failed or null result is
        // treated as false.
        val shouldShowSubscription = shouldOpenSubscriptionUseCase.execute(NoParam).getOrNull() == true

        when {
            hasDeepLink -> {
                // The pending link is checked again, and no event is set if one is already queued,
                // so an earlier openScreen is not overwritten.
                if (currentState.openScreen == null && deepLinksManager.pendingDeepLinkState.value != null) {
                    reduceState { copy(openScreen = AppScreenState.ScreenEvent.Closed) }
                }
            }
            shouldShowSubscription -> {
                // The subscription is recorded as shown before the Back event is queued.
                systemRepository.markSubscriptionShown()
                reduceState { copy(openScreen = AppScreenState.ScreenEvent.Back) }
            }
            else -> {
                // A failed or empty load of the last reader session opens nothing.
                systemRepository.getActiveSessionBookId().getOrNull()?.let { bookId ->
                    reduceState { copy(openScreen = AppScreenState.ScreenEvent.BookOpened(bookId)) }
                }
            }
        }
    }

    /**
     * Nothing happens if there is no current route. On the reader route the link is dropped, on
     * onboarding it stays pending, and on any other route it becomes a DeepLinkEvent.
     */
    fun handleDeepLinkNavigation(navController: NavHostController) {
        val currentRoute = navController.currentBackStackEntry?.destination?.route
        currentRoute?.let { route ->
            when (route) {
                "reader/{id}?chapter_id={chapter_id}&open_audio={open_audio}" -> {
                    deepLinksManager.pendingDeepLinkState.getAndUpdate { null }
                }
                "onboarding" -> {}
                else -> {
                    // getAndUpdate clears the pending link and returns its old value in one step,
                    // so each deep link is emitted at most once.
                    deepLinksManager.pendingDeepLinkState.getAndUpdate { null }?.let { deepLink ->
                        reduceState { copy(openScreen = AppScreenState.ScreenEvent.DeepLinkEvent(deepLink)) }
                    }
                }
            }
        }
    }

    fun onStartupComplete() {
        // Clearing the handled screen lets a later event set it again.
        reduceState { copy(openScreen = null) }
    }
}
