package io.book.marketplace.ui.feature.reader.scroll
