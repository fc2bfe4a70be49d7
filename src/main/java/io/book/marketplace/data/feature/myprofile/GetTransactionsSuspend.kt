/*
 * Loads one page of coin transactions from the user-coinLog-get function and maps each returned
 * record to a domain Transaction.
 */
package io.book.marketplace.data.feature.myprofile

import io.book.marketplace.data.feature.myprofile.mapper.TransactionMapper
import io.book.marketplace.data.feature.myprofile.model.TransactionData
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.feature.myprofile.model.Transaction

suspend fun getTransactionsSuspend(
    functions: Functions,
    transactionMapper: TransactionMapper,
    lastId: String?
): List<Transaction> {
    val type = GetTransactionsTypeToken().type
    // The page size is fixed at 20, and lastId is forwarded unchanged as start_after_id, null
    // included.
    val transactions = functions.callForType<List<TransactionData>>(
        "user-coinLog-get", type, mapOf(
            "limit" to 20,
            "start_after_id" to lastId
        )
    )
    // Nothing is caught here, so a failure in the call or the mapper propagates to the caller.
    return transactions.map { transactionMapper.map(it) }
}
