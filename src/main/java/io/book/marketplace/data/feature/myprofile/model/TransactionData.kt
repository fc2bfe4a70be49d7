package io.book.marketplace.data.feature.myprofile.model

import J6.c_2

/**
 * As a data class, two transactions with equal fields compare equal.
 */
data class TransactionData(
    @c_2("id") val id: String,
    @c_2("amount") val amount: Int,
    @c_2("reason") val reason: String,
    @c_2("timestamp") val timestamp: Long,
    @c_2("context") val context: String,
)
