/*
 * Caps Engage descriptions below 200 characters.
 */
package io.book.marketplace.appengage

internal const val TRUNCATE_DESCRIPTION_MAX_LENGTH = 200
/**
 * A 200-character input becomes 196 characters plus "...", 199 in total; a 199-character input is
 * returned unchanged.
 */
fun truncateDescription(description: String): String {
    return if (description.length >= TRUNCATE_DESCRIPTION_MAX_LENGTH) {
        "${description.take(TRUNCATE_DESCRIPTION_MAX_LENGTH - 4)}..."
    } else {
        description
    }
}
