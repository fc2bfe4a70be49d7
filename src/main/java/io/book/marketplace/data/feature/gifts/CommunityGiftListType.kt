/*
 * Gives Gson a runtime type for a list of community gift responses.
 */
package io.book.marketplace.data.feature.gifts

import com.google.gson.reflect.TypeToken
import io.book.marketplace.data.feature.gifts.model.CommunityGiftResponse

private class CommunityGiftListType : TypeToken<List<CommunityGiftResponse>>()
