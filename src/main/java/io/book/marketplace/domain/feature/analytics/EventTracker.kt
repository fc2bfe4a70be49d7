/*
 * Accepts a named event with its parameter map for tracking.
 */
package io.book.marketplace.domain.feature.analytics

interface EventTracker {
    fun trackEvent(name: String, params: Map<String, Any>)
}
