package io.book.marketplace.ui.uikit

import io.book.marketplace.R
import androidx.compose.ui.text.AnnotatedString

/**
 * hashCode mixes in the constant image id, so states with equal title and description still hash
 * equally.
 */
data class IllustrationState(val title: AnnotatedString, val description: AnnotatedString) {

    // The image is the same for every state but still takes part in hashCode and toString.
    override fun hashCode(): Int =
        31 * (31 * R.drawable.onboarding_img.hashCode() + title.hashCode()) + description.hashCode()

    override fun toString(): String =
        "IllustrationState(imageRes=${R.drawable.onboarding_img}, title=$title, description=$description)"
}
