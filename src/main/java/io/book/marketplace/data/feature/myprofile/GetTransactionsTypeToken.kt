/*
 * Captures List<TransactionData> as a Gson type token so the element type survives erasure.
 */
package io.book.marketplace.data.feature.myprofile

import com.google.gson.reflect.TypeToken
import io.book.marketplace.data.feature.myprofile.model.TransactionData

class GetTransactionsTypeToken : TypeToken<List<TransactionData>>()
