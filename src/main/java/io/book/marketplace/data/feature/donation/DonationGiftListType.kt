/*
 * Names the runtime type List<DonationGiftResponse> for Gson, which erasure would otherwise hide.
 */
package io.book.marketplace.data.feature.donation

import com.google.gson.reflect.TypeToken
import io.book.marketplace.data.feature.donation.model.DonationGiftResponse

class DonationGiftListType : TypeToken<List<DonationGiftResponse>>()
