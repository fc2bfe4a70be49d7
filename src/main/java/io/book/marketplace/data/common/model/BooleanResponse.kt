/*
 * Gson model carrying a single boolean read from the JSON "value" key.
 */
package io.book.marketplace.data.common.model

import com.google.gson.annotations.SerializedName

internal class BooleanResponse(@SerializedName("value") val value: Boolean)
