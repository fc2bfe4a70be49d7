/*
 * Holds an AppContextHolder as uriUtils and adds no behavior of its own.
 */
package io.book.marketplace.data.utils

import core.AppContextHolder

class UriUtilsHolder(
    val uriUtils: AppContextHolder,
) {
}
