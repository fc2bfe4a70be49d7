/*
 * Keeps the nullable list-of-WeeklyCoinsConfigResponse type at runtime, so Gson can deserialise it
 * despite generic erasure.
 */
package io.book.marketplace.data.feature.replenishment

import com.google.gson.reflect.TypeToken
import io.book.marketplace.data.feature.replenishment.model.WeeklyCoinsConfigResponse

class WeeklyCoinsConfigResponseListType : TypeToken<List<WeeklyCoinsConfigResponse?>?>()
