package io.book.marketplace.ui.feature.bookreport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the system picker for one file of any type; a cancelled pick gives null, which tells the
 * web view that nothing was chosen.
 */
class FileChooserContract : ActivityResultContract<Unit, Array<Uri>?>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")

    override fun parseResult(resultCode: Int, intent: Intent?): Array<Uri>? =
        intent?.data?.takeIf { resultCode == Activity.RESULT_OK }?.let { arrayOf(it) }
}
