/*
 * Reads the blocking info from the user-getBlockingInfo function with no arguments and keeps only
 * its expiry in a BlockInfo; errors from the call are not caught here.
 */
package io.book.marketplace.data.feature.myprofile

import io.book.marketplace.data.feature.myprofile.model.BlockInfoData
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.feature.myprofile.model.BlockInfo

suspend fun getBlockInfoSuspend(functions: Functions): BlockInfo {
    val data = functions.callTyped("user-getBlockingInfo", BlockInfoData::class.java, null)
    return BlockInfo(data.expireAt)
}
