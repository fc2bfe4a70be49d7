package io.book.marketplace.ui.feature.main

import eventbus.EventBus

/**
 * Event bus carrying MainRoute values. It adds nothing to the base EventBus.
 */
class MainTabArgs : EventBus<MainRoute>()
