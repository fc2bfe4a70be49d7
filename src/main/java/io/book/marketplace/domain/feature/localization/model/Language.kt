/*
 * Supported languages, each with a lowercase code used as its analytics value.
 */
package io.book.marketplace.domain.feature.localization.model

enum class Language() {
    EN,
    ES;

    val analyticValue: String
        get() {
            return when (this){
                ES -> "es"
                EN -> "en"
            }
        }
}
