/*
 * Typed wrapper for a chapter's string ID, implementing java.io.Serializable.
 */
package io.book.marketplace.domain.common.model

import java.io.Serializable

data class ChapterId(val value: String) : Serializable
