/*
 * Contract for converting one transaction data record into the domain Transaction model.
 */
package io.book.marketplace.data.feature.myprofile.mapper

import io.book.marketplace.data.feature.myprofile.model.TransactionData
import io.book.marketplace.domain.feature.myprofile.model.Transaction

interface TransactionMapper {
    fun map(from: TransactionData): Transaction
}
