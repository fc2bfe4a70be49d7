/*
 * Reports whether push notifications are currently enabled, behind an interface.
 */
package io.book.marketplace.domain.feature.notifications

interface PushPermissionChecker {
    fun isEnabled(): Boolean
}
