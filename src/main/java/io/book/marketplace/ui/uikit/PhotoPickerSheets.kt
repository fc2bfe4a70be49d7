/*
 * Shows a light-themed modal bottom sheet with a heading and two full-width text rows, one calling
 * openCamera and the other openGallery. Tapping a row only runs its callback. The sheet stays open
 * until the caller hides it through the sheet state. A swipe or scrim dismissal is reported
 * through onDismissRequest.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.reader.theme.screenHorizontalPadding
import app.reader.theme.ReaderMaterialTheme
import app.reader.theme.SpacingTokens

object PhotoPickerSheets {

    /**
     * The sheet state defaults to one remembered in this composition. Pass your own to hide or
     * expand the sheet from the caller, for example after a row callback has run.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PhotoPickerSheet(
        onDismissRequest: () -> Unit,
        openCamera: () -> Unit,
        openGallery: () -> Unit,
        sheetState: SheetState = rememberModalBottomSheetState()
    ) {
        // isDark = false keeps the sheet light whatever the system theme. The surface colour is
        // read inside this theme, so the container gets the light surface. dragHandle = {} removes
        // the default handle. Each row puts clickable before padding, so the padded area is part
        // of the tap target.
        ReaderMaterialTheme(
            isDark = false,
            content = {
                val surface = androidx.compose.material3.MaterialTheme.colorScheme.surface

                ModalBottomSheet(
                    onDismissRequest = onDismissRequest,
                    sheetState = sheetState,
                    containerColor = surface,
                    dragHandle = {},
                    content = {
                        spacerHeight(SpacingTokens.large)
                        Text(
                            stringResource(2131886820),
                            modifier = Modifier.padding(horizontal = screenHorizontalPadding()),
                            style = MaterialTheme.typography.h5
                        )
                        spacerHeight(SpacingTokens.medium)

                        Text(
                            stringResource(2131886205),
                            modifier = Modifier
                                .clickable(onClick = openCamera)
                                .padding(horizontal = screenHorizontalPadding(), vertical = SpacingTokens.medium)
                                .fillMaxWidth(),
                            style = MaterialTheme.typography.subtitle1
                        )

                        Text(
                            stringResource(2131886405),
                            modifier = Modifier
                                .clickable(onClick = openGallery)
                                .padding(horizontal = screenHorizontalPadding(), vertical = SpacingTokens.medium)
                                .fillMaxWidth(),
                            style = MaterialTheme.typography.subtitle1
                        )
                        spacerHeight(SpacingTokens.medium)
                    }
                )
            }
        )
    }

}
