/*
 * Checks that TryShowInAppNotificationUseCase queues notifications in
 * InAppNotificationRepositoryImpl, which shows them one at a time. Under runTest's virtual clock,
 * the collected flow first holds null and then shows the first notification. It returns to null
 * after three seconds and only then shows the next one. advanceTimeBy moves virtual time forward,
 * so the test never waits in real time.
 */
package io.book.marketplace.domain.feature.inappnotifications

import io.book.marketplace.data.feature.inappnotification.InAppNotificationRepositoryImpl
import io.book.marketplace.domain.feature.inappnotifications.model.InAppNotification
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** In-app notifications shown over the screens: each one for three seconds, then the next. */
@OptIn(ExperimentalCoroutinesApi::class)
class InAppNotificationsTest {

    @Test
    fun eachNotificationHidesAfterThreeSecondsAndTheNextOneFollows() = runTest {
        val repository = InAppNotificationRepositoryImpl()
        val show = TryShowInAppNotificationUseCase(repository)
        val shown = mutableListOf<InAppNotification?>()
        // Collects every emission into shown. runCurrent lets the collector start and receive the
        // initial null before anything is shown.
        val collecting = launch { repository.inAppNotifications.toList(shown) }
        runCurrent()

        val credited = InAppNotification.AccountCredited(50)
        val bonus = InAppNotification.DailyReadingBonusReceived(10, isDoubled = true)
        show.execute(credited)
        // Both are queued at once, but only credited appears, because bonus waits until credited
        // is hidden.
        show.execute(bonus)
        runCurrent()
        assertEquals(listOf(null, credited), shown)

        // 3_001 ms passes the three-second display time by one millisecond. credited is replaced
        // by null, and then bonus is shown.
        advanceTimeBy(3_001)
        assertEquals(listOf(null, credited, null, bonus), shown)
        advanceTimeBy(3_001)
        assertEquals(listOf(null, credited, null, bonus, null), shown)
        // Cancels the collector launched above, since runTest waits for its child coroutines
        // before it returns.
        collecting.cancel()
    }
}
