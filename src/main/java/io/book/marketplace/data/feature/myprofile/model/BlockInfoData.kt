package io.book.marketplace.data.feature.myprofile.model

import J6.c_2

/**
 * expireAt is nullable, so callers must handle a missing expiry.
 */
class BlockInfoData(
    @c_2("expire_at") val expireAt: Long?
)
