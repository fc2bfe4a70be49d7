package io.book.marketplace.ui.feature.replenishment
