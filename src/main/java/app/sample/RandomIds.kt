package app.sample

import java.util.UUID

/**
 * Returns a new random UUID as a string.
 */
internal fun randomUuid(): String = UUID.randomUUID().toString()
