/*
 * Uploads a new avatar. It reads the picked image's byte size from the content provider and
 * rejects files over 5 MB, then decodes the image and turns or mirrors it upright according to its
 * EXIF orientation. Finally it recompresses the image as JPEG at quality 90 and sends it
 * Base64-encoded to "user-setAvatarPhoto".
 */
package io.book.marketplace.data.feature.myprofile

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import core.AppContextHolder
import java.util.Collections
import errors.AppException
import errors.ErrorType
import androidx.exifinterface.media.ExifInterface
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.data.utils.UriUtilsHolder
import java.io.ByteArrayOutputStream

class SetAvatarBlock(
    private val functions: Functions,
    private val uriUtilsHolder: UriUtilsHolder,
    private val appContextHolder: AppContextHolder,
    private val uriString: String,
) {

    suspend operator fun invoke() {
        val uri = Uri.parse(uriString)

        // A null cursor means the uri cannot be resolved, so the upload stops before any decoding.
        val cursor = appContextHolder.context.contentResolver.query(uri, null, null, null, null)
            ?: throw IllegalStateException("Wrong uri.")
        // use closes the cursor after reading, and SIZE from the first row is the file length in
        // bytes.
        val size = cursor.use {
            it.moveToFirst()
            it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE))
        }
        // Size in megabytes; avatars above 5 MB are rejected.
        val fileSize = size / 1024.0 / 1024.0
        // Example: 5,242,880 bytes gives exactly 5.0 and passes, while 6,291,456 bytes gives 6.0
        // and throws FILE_IS_TOO_LARGE.
        if (fileSize > 5) {
            throw AppException(ErrorType.FILE_IS_TOO_LARGE)
        }

        val stream = ByteArrayOutputStream()
        val context = uriUtilsHolder.uriUtils.context
        // The uri is opened twice because decoding consumes the first stream, and ExifInterface
        // must read the header from the start of a fresh one.
        val bitmap = (context.contentResolver.openInputStream(uri) ?: throw IllegalStateException("Wrong Uri"))
            .use { BitmapFactory.decodeStream(it) }
        // A missing orientation tag yields 0, which falls to the else branch and leaves the bitmap
        // as decoded.
        val orientation = (context.contentResolver.openInputStream(uri) ?: throw IllegalStateException("Wrong Uri"))
            .use { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0) }

        val matrix = Matrix()

        // Turn the EXIF orientation value into the transform that shows the image upright.
        val hasRotation = when (orientation) {
            2 -> {
                matrix.setScale(-1f, 1f)
                true
            }
            3 -> {
                matrix.setRotate(180f)
                true
            }
            4 -> {
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
                true
            }
            // The rotation is set first and the horizontal mirror is added after it with
            // postScale, so case 5 turns the image 90 degrees and then flips it left to right.
            5 -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
                true
            }
            6 -> {
                matrix.setRotate(90f)
                true
            }
            7 -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
                true
            }
            8 -> {
                matrix.setRotate(-90f)
                true
            }
            else -> {
                false
            }
        }

        // A transformed copy replaces the decoded bitmap only when a transform was set, and the
        // decoded bitmap's memory is then released with recycle; otherwise the original is
        // compressed unchanged.
        val finalBitmap = if (hasRotation) {
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                .also {
                    bitmap.recycle()
                }
        } else {
            bitmap
        }

        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)

        val dataMap = Collections.singletonMap(
            "avatar_data",
            Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
        )
        functions.callUnit("user-setAvatarPhoto", dataMap)
    }
}
