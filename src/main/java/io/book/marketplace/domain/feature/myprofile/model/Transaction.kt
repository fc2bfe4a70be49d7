/*
 * Holds one transaction record: an amount with its reason, timestamp and context.
 */
package io.book.marketplace.domain.feature.myprofile.model

data class Transaction(
    val id: String,
    val amount: Int,
    val reason: String,
    val timestamp: Long,
    val context: String
)
