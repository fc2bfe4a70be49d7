package io.book.marketplace.domain.feature.inappnotifications

import io.book.marketplace.domain.base.BaseUseCase
import io.book.marketplace.domain.feature.inappnotifications.model.InAppNotification

/**
 * Hands the notification to the repository; it is shown only if a screen is collecting at that
 * moment, hence "try".
 */
class TryShowInAppNotificationUseCase(
    private val inAppNotificationsRepository: InAppNotificationsRepository,
) : BaseUseCase<InAppNotification, Unit>() {

    override suspend fun action(param: InAppNotification) {
        inAppNotificationsRepository.publish(param)
    }
}
