/*
 * Holds one Logger as a public read-only property.
 */
package io.book.marketplace.data.firestore

import core.Logger

class LoggerHolder(val logger: Logger)
