package io.book.marketplace.base.utils

import io.book.marketplace.ui.feature.discover.standardtab.BookWithUserInfoState

/**
 * Throws IndexOutOfBoundsException when nothing matches, because indexOfFirst returns -1. Only the
 * first match is replaced.
 */
inline fun List<BookWithUserInfoState>.replaceFirstMatching(
    item: BookWithUserInfoState,
    predicate: (BookWithUserInfoState) -> Boolean
): ArrayList<BookWithUserInfoState> {
    return toMutableList().apply {
        val i = indexOfFirst(predicate)
        set(i, item)
    } as ArrayList<BookWithUserInfoState>
}

/**
 * Every element that matches is replaced by [element]; the list is unchanged when none matches.
 */
fun <T> List<T>.replaceWhere(element: T, predicate: (T) -> Boolean): List<T> =
    map { if (predicate(it)) element else it }

fun <T> updateList(list: List<T>, element: T, predicate: (T) -> Boolean): List<T> =
    list.replaceWhere(element, predicate)
