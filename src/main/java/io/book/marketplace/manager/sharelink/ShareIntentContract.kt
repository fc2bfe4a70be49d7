/*
 * Builds a plain-text send intent whose text is the input string, and reports true only when the
 * launched activity returns RESULT_OK.
 */
package io.book.marketplace.manager.sharelink

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ShareIntentContract : ActivityResultContract<String, Boolean>() {

    override fun createIntent(context: Context, input: String): Intent =
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, input)
        }.let { shareIntent ->
            try {
                // If building the chooser throws, the bare send intent is launched instead.
                Intent.createChooser(shareIntent, null)
            } catch (ex: Exception) { shareIntent }
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK

}
