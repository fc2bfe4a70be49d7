/*
 * Marks a paywall view as a Component without adding any members.
 */
package io.book.marketplace.ui.feature.reader.paywall

import io.book.marketplace.ui.base.Component

interface PaywallView : Component
