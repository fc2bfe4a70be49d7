/*
 * Holds a Gson-parsed donation summary: an integer count and a list of simple profile entries
 * under the "last" key.
 */
package io.book.marketplace.data.feature.donation.model

import com.google.gson.annotations.SerializedName
import io.book.marketplace.data.common.model.ProfileInfoSimpleResponse

class LastDonationsResponse(

    @SerializedName("count")
    val count: Int,

    @SerializedName("last")
    val last: List<ProfileInfoSimpleResponse>

)
