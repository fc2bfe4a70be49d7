/*
 * Pairs a receipt string with a SKU; instances compare by identity, not field values.
 */
package io.book.marketplace.domain.feature.replenishment.model

class ValidateReceipt(
    val receipt: String,
    val sku: String,
)
