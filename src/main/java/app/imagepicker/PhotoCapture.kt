/*
 * Starts the camera so that it writes into a new file the app owns, then reports that file's
 * content URI. The contract's createIntent creates the file and stores its URI in capturedUri
 * before the camera opens. The callback in launch reads the field once the result arrives, so the
 * field must stay intact between those two points. Each new launch overwrites it.
 */
package app.imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

import androidx.core.content.FileProvider

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PhotoCapture {
    var onCaptured: ((Uri) -> Unit)? = null
    /**
     * Set in createIntent and never cleared, so after a cancel it still points at the last file
     * created.
     */
    var capturedUri: Uri? = null

    // Creates a temporary JPEG in the app's pictures folder and asks the camera to write into it.
    val captureContract: ActivityResultContract<Unit, Boolean> =
        object : ActivityResultContract<Unit, Boolean>() {
            override fun createIntent(
                context: Context,
                input: Unit,
            ): android.content.Intent {
                // Names are unique only to the second; createTempFile adds its own random
                // characters, so two captures within one second still get separate files.
                val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                // getExternalFilesDir returns null when shared storage is unavailable, and
                // checkNotNull then throws IllegalStateException.
                val storageDir = checkNotNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
                val file = File.createTempFile("JPEG_${stamp}_", ".jpg", storageDir)
                // The authority must match a FileProvider declared in the manifest as the package
                // name plus ".fileprovider", or getUriForFile throws IllegalArgumentException.
                capturedUri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    file,
                )
                // EXTRA_OUTPUT makes the camera write into the file, so the returned intent
                // carries no image and only the result code is checked.
                return android.content.Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, capturedUri)
                }
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
                resultCode == Activity.RESULT_OK
        }

    /**
     * Opens the camera; a taken photo's file goes to [onCaptured], and the registration is
     * dropped once the result is in.
     */
    fun launch(activity: ComponentActivity) {
        // Declared before registering so the callback can refer to its own launcher and unregister
        // after one result.
        var launcher: ActivityResultLauncher<Unit>? = null
        launcher = activity.activityResultRegistry.register("photo_capture", captureContract) { taken ->
            launcher?.unregister()
            val uri = capturedUri
            if (taken && uri != null) onCaptured?.invoke(uri)
        }
        launcher.launch(Unit)
    }
}
