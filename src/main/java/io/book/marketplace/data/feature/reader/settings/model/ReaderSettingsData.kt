/*
 * Reader settings as plain values that Gson serialises to and from JSON.
 */
package io.book.marketplace.data.feature.reader.settings.model

import com.google.gson.annotations.SerializedName

class ReaderSettingsData(

    @SerializedName("background")
    val background: String,

    @SerializedName("fontSize")
    val fontSize: Int,

    @SerializedName("font")
    val font: String,

    @SerializedName("controlType")
    val controlType: String
)
