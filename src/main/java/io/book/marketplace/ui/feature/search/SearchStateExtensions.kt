/*
 * Treats queries under three characters as too short to search.
 */
package io.book.marketplace.ui.feature.search

fun SearchState.isQueryTooShort(): Boolean = query.length < 3
