/*
 * Gson model holding the integer read from the JSON "count" key.
 */
package io.book.marketplace.data.common.model

import com.google.gson.annotations.SerializedName

internal class CountResponse(@SerializedName("count") val count: Int)
