package app.imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

class GalleryPicker {
    var onPicked: ((Uri) -> Unit)? = null

    val pickContract: GetContentContract = GetContentContract()

    /**
     * Opens the gallery; a picked image goes to [onPicked], and the registration is dropped once
     * the result is in.
     */
    fun launch(activity: ComponentActivity) {
        var launcher: ActivityResultLauncher<Unit>? = null
        launcher = activity.activityResultRegistry.register("gallery_picker", pickContract) { uri ->
            launcher?.unregister()
            uri?.let { onPicked?.invoke(it) }
        }
        launcher.launch(Unit)
    }

    class GetContentContract : ActivityResultContract<Unit, Uri?>() {
        override fun createIntent(ctx: Context, input: Unit): Intent {
            return Intent().apply {
                action = Intent.ACTION_GET_CONTENT
                // Limits the picker to images of any subtype.
                type = "image/*"
            }
        }

        // A cancel or missing data gives null, which launch ignores.
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
            if (resultCode == Activity.RESULT_OK) intent?.data else null
    }


}
