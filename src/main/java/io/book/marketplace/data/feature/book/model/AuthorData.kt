package io.book.marketplace.data.feature.book.model

import J6.c_2

import com.google.firebase.firestore.PropertyName

/**
 * All fields default to null, so Firestore can use the no-argument constructor and a missing key
 * stays null.
 */
class AuthorData(
    @JvmField
    @c_2("id")
    @PropertyName("id")
    val id: String? = null,
    @JvmField
    @c_2("avatar_url")
    @PropertyName("avatar_url")
    val avatarUrl: String? = null,
    @JvmField
    @c_2("name")
    @PropertyName("name")
    val name: String? = null
)
