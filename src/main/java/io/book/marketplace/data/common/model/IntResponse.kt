/*
 * Gson model holding one integer read from the JSON "value" key.
 */
package io.book.marketplace.data.common.model

import com.google.gson.annotations.SerializedName

internal class IntResponse(@SerializedName("value") val value: Int)
