/*
 * Holds an id string with its title; equality and hashing use both fields.
 */
package io.book.marketplace.base.model

data class IdTitlePair(
    val id: String,
    val title: String
)
