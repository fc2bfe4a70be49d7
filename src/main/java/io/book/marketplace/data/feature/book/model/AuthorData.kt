/*
 * Author record that Gson and Firestore can both read, with the same snake_case key for each field
 * in both annotations.
 */
package io.book.marketplace.data.feature.book.model

import com.google.gson.annotations.SerializedName

import com.google.firebase.firestore.PropertyName

/**
 * Every parameter defaults to null, which yields the no-argument constructor Firestore needs, and
 * JvmField puts each PropertyName on a public field.
 */
class AuthorData(
    @JvmField
    @SerializedName("id")
    @PropertyName("id")
    val id: String? = null,
    @JvmField
    @SerializedName("avatar_url")
    @PropertyName("avatar_url")
    val avatarUrl: String? = null,
    @JvmField
    @SerializedName("name")
    @PropertyName("name")
    val name: String? = null
)
