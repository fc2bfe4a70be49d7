package app.imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

class GalleryPicker {
    var onPicked: ((Uri) -> Unit)? = null

    val pickContract: GetContentContract = GetContentContract()

    class GetContentContract : g.a_2<Unit, Uri?>() {
        override fun a(ctx: Context, input: Unit): Intent {
            return Intent().apply {
                action = Intent.ACTION_GET_CONTENT
                // Limits the picker to images of any subtype.
                type = "image/*"
            }
        }

        // A cancel or missing data gives null, which EventDispatcher.b ignores.
        override fun c(resultCode: Int, intent: Intent?): Uri? =
            if (resultCode == Activity.RESULT_OK) intent?.data else null
    }


}
