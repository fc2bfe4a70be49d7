/*
 * Wraps EditableAvatar as item content for a LazyRow, as AvatarIconRow uses it.
 */
package io.book.marketplace.ui.uikit

import android.net.Uri
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The same size goes to the avatar and to its modifier.
 */
fun EditableAvatarItem(imageUri: Uri?, onClick: () -> Unit, size: Dp): @Composable LazyItemScope.() -> Unit =
    {
        AvatarComposables.EditableAvatar(imageUri, onClick, size, Modifier.size(size))
    }
