/*
 * Converts a possibly null list of raw attribute strings into BookAttribute values, keeping known
 * names in input order and silently dropping unknown ones.
 */
package io.book.marketplace.data.feature.book.mapper

import io.book.marketplace.domain.feature.book.model.BookAttribute

open class AttributesMapper {

    fun map(attributes: List<String>?) = buildList {
        attributes?.forEach { attribute ->
            var bookAttribute: BookAttribute? = null
            try {
                // Matching ignores case and takes the first enum constant in declaration order, so
                // a value differing from a constant name only in case still maps.
                for (candidate in BookAttribute.values()) {
                    if (candidate.name.equals(other = attribute, ignoreCase = true)) {
                        bookAttribute = candidate
                        break
                    }
                }
            } catch (e: Exception) {
            }
            if (bookAttribute != null) add(bookAttribute!!)
        }
    }
}
