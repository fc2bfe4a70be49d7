/*
 * Runs one of several unrelated deferred tasks as a Function0: the constructor stores an untyped
 * input and a caseIndex, and invoke casts the input to the type that branch needs, throwing
 * ClassCastException on a mismatch. The larger branches list classpath roots from directories and
 * jar manifests, build an image memory cache sized from device memory, and decode an image stream
 * into a sampled, scaled and orientation-corrected bitmap drawable. The rest check a link
 * template, move playback forward, dispatch a paywall action, navigate to a warmup route or attach
 * a lifecycle observer.
 */
package app.plugin

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.media3.session.r_2
import app.bitmap.BitmapOptionsCompat
import app.cache.BoundedStrongCache
import app.cache.CombinedMemoryCache
import app.cache.EmptyStrongCache
import app.cache.ImageMemoryCache
import app.cache.SizePercentFactory
import app.cache.StrongCache
import app.cache.WeakCache
import app.context.ContextServices
import app.exif.ExifReader
import app.files.BufferedStreamSource
import app.files.FilePath
import app.files.PeekingSource
import app.files.buffer
import app.lifecycle.HostLifecycleObserver
import app.lifecycle.LifecycleHost
import app.navigation.LinkTemplate
import app.navigation.NavigationLambda
import app.navigation.RouteNavigator
import app.numbers.Rounding
import app.routes.RouteLambda
import app.sizing.PrecisionMode
import app.sizing.ScaleMode
import io.book.marketplace.ui.feature.reader.paywall.PaywallController
import java.io.File
import java.net.URI
import java.util.Collections

class TaskDispatcher(val input: Any?, val caseIndex: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        val subject = this.input
        return when (caseIndex) {
            0 -> {
                val info = subject as ClassPathInfo
                val classLoader = info.classLoader
                // Resources looked up under the empty name give directory roots, and only file
                // URLs are kept, each paired with the file system and its local path.
                val folders = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                    if (url.protocol != "file") null else
                        (info.fileSystem to FilePath.of(File(url.toURI()).toString()))
                }

                // Manifest URLs lead to the jar archives; any that do not start with jar:file: or
                // lack a ! separator are skipped.
                val jars = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                    val urlString = url.toString()
                    if (!urlString.startsWith(prefix = "jar:file:")) return@mapNotNull null
                    val suffixStart = urlString.lastIndexOf(string = "!")
                    if (suffixStart == -1) return@mapNotNull null
                    // For jar:file:/libs/a.jar!/META-INF/MANIFEST.MF, substring(4, suffixStart)
                    // drops the jar: scheme and the entry suffix, leaving file:/libs/a.jar;
                    // lastIndexOf picks the final ! if several appear.
                    val jarPath = File(URI.create(urlString.substring(4, suffixStart))).toString()
                    // StateReducer case 0 answers each entry path with ClassPathInfo.shouldKeep,
                    // and every opened archive is paired with ClassPathInfo.rootPath.
                    openArchive(
                        FilePath.of(jarPath),
                        info.fileSystem,
                        StateReducer(caseIndex = 0)
                    ) to ClassPathInfo.rootPath
                }
                // Jar pairs come first in the combined list, followed by directory pairs.
                jars + folders
            }
            1 -> {
                val builder = ImageMemoryCache.Builder()
                val context = (subject as coil3.k_2.a_2).a

                // Low-RAM devices get 15 percent and others 20; if the ActivityManager lookup
                // throws, including the NullPointerException from !! when it is absent, 20 percent
                // is used.
                val percent = try {
                    val activityManager = ContextServices.getSystemService(context, ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) 0.15 else 0.20
                } catch (_: Exception) {
                    0.20
                }

                require(percent in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }
                builder.maxSizeFactory = SizePercentFactory(percent, context)

                val weakCache = WeakCache()

                // The factory was set just above, so on this path the exception is not reached.
                val maxSizeFactory = builder.maxSizeFactory
                    ?: throw IllegalStateException("maxSizeBytesFactory == null")
                val maxSize = (maxSizeFactory.invoke() as Number).toLong()

                // Create the memory cache.
                val strongCache: StrongCache = when {
                    // Both the strong cache and the combined cache get the same weak cache; a size
                    // of zero or less gives EmptyStrongCache instead of a bounded one.
                    maxSize > 0L -> BoundedStrongCache(maxSize, weakCache)
                    else -> EmptyStrongCache(weakCache)
                }
                CombinedMemoryCache(strongCache, weakCache)
            }

            2 -> {
                val options = BitmapFactory.Options()
                val decoder = subject as coil3.decode.b_2
                // Each later check of exceptionSource.a after a BitmapFactory read throws whatever
                // it holds at that point.
                val exceptionSource = coil3.decode.b_2.a_2(decoder.a.source())
                val source = buffer(exceptionSource)

                // The first pass only reads the image bounds from a peeked copy of the data.
                options.inJustDecodeBounds = true
                // With inJustDecodeBounds set, BitmapFactory returns no bitmap and only fills the
                // out fields such as outWidth, outHeight, outMimeType and outConfig.
                BitmapFactory.decodeStream(
                    BufferedStreamSource.InputStreamView(buffer(PeekingSource(source))),
                    null,
                    options
                )
                exceptionSource.a?.let { throw it }

                options.inJustDecodeBounds = false

                val mimeType = options.outMimeType
                // EXIF orientation is read only when decoder.d.a accepts the MIME type from the
                // bounds pass; otherwise the constant coil3.decode.j_2.c is used.
                val exif = if (decoder.d.a(mimeType)) {
                    val exifReader = ExifReader(
                        coil3.decode.k_2(BufferedStreamSource.InputStreamView(buffer(PeekingSource(source))))
                    )
                    val orientation = exifReader.readOrientation(1)
                    // Orientations 2, 4, 5 and 7 are mirrored.
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    // For example, orientation 7 gives flipped with 90 degrees, orientation 5
                    // gives flipped with 270, and 1 or any unknown value gives no flip and 0.
                    val degrees = when (exifReader.readOrientation(1)) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    coil3.decode.j_2(flipped, degrees)
                } else {
                    coil3.decode.j_2.c
                }

                exceptionSource.a?.let { throw it }
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val requestOptions = decoder.b
                if (sdkInt >= 26) {
                    val colorSpaceKey = coil3.request.h_2.c
                    if (coil3.h_2.b(requestOptions, colorSpaceKey) != null) {
                        BitmapOptionsCompat.setPreferredColorSpace(options, coil3.h_2.b(requestOptions, colorSpaceKey))
                    }
                }
                options.inPremultiplied = coil3.h_2.b(requestOptions, coil3.request.h_2.d)
                var config = coil3.h_2.b(requestOptions, coil3.request.h_2.b)
                val rotation = exif.b
                val isFlipped = exif.a

                // A flip or rotation forces ARGB_8888 when no config was requested or when
                // coil3.util.b_2.a returns true for the requested one.
                if ((isFlipped || rotation > 0) && (config == null || coil3.util.b_2.a(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // This runs after the orientation step, so a rotated JPEG forced to ARGB_8888 can
                // still end up RGB_565 when this option is set.
                if (coil3.h_2.b(requestOptions, coil3.request.h_2.g) && config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }

                // On API 26 and above, a source that the bounds pass reported as RGBA_F16 keeps
                // that config unless HARDWARE was requested.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 &&
                    config != Bitmap.Config.HARDWARE
                ) Bitmap.Config.RGBA_F16 else config

                if (options.outWidth > 0 && options.outHeight > 0) {
                    // For 90 and 270 degrees, width and height are swapped, so the target is
                    // measured against the image as it will look after rotation.
                    val rotated = rotation == 90 || rotation == 270
                    val srcWidth = if (rotated) options.outHeight else options.outWidth
                    val srcHeight = if (rotated) options.outWidth else options.outHeight
                    val maxSize = coil3.h_2.b(requestOptions, coil3.request.g_2.b)
                    val scale = requestOptions.c
                    // Width in the upper and height in the lower 32 bits.
                    val dstSize = coil3.decode.h_2.a(srcWidth, srcHeight, requestOptions.b, scale, maxSize)
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // For example, a 4000x3000 source with a 1000x1000 target gives
                    // highestOneBit(4)=4 and highestOneBit(3)=2, so FILL samples by 2 and FIT by
                    // 4; a target larger than the source gives 0, which is then raised to 1.
                    val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (scale) {
                        ScaleMode.FILL -> Math.min(widthSampleSize, heightSampleSize)
                        ScaleMode.FIT -> Math.max(widthSampleSize, heightSampleSize)
                    }
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize

                    val sampled = sampleSize.toDouble()
                    // Continuing the example, FILL with sample 2 leaves 2000x1500, ratios 0.5 and
                    // 0.667, and a multiplier of 0.667; FIT with sample 4 leaves 1000x750, ratios
                    // 1.0 and 1.333, and a multiplier of 1.0, so nothing is scaled.
                    val widthRatio = dstWidth / (srcWidth / sampled)
                    val heightRatio = dstHeight / (srcHeight / sampled)
                    var multiplier = when (scale) {
                        ScaleMode.FILL -> Math.max(widthRatio, heightRatio)
                        ScaleMode.FIT -> Math.min(widthRatio, heightRatio)
                    }
                    // With INEXACT precision the image is never scaled up past the sampled size.
                    if (requestOptions.d == PrecisionMode.INEXACT && multiplier > 1.0) {
                        multiplier = 1.0
                    }
                    val unscaled = multiplier == 1.0
                    options.inScaled = !unscaled
                    // BitmapFactory scales by inTargetDensity / inDensity, and holding one side at
                    // Int.MAX_VALUE keeps the ratio precise: a multiplier of 2/3 gives an
                    // inTargetDensity of about 1.43 billion.
                    if (!unscaled) {
                        if (multiplier > 1.0) {
                            options.inDensity = Rounding.roundToInt(Int.MAX_VALUE / multiplier)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = Rounding.roundToInt(Int.MAX_VALUE * multiplier)
                        }
                    }
                } else {
                    // When the bounds are unknown, the image is decoded at full size with no
                    // density scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                val decoded = source.use {
                    BitmapFactory.decodeStream(BufferedStreamSource.InputStreamView(it), null, options)
                }

                exceptionSource.a?.let { throw it }

                var bitmap = checkNotNull(value = decoded) {
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory" + " could not decode the image data read from the image source (e.g." + " network, disk, or memory) as it's not encoded as a valid image format."
                }

                val context = requestOptions.a
                bitmap.density = context.resources.displayMetrics.densityDpi

                if (isFlipped || rotation > 0) {
                    // The bitmap is flipped first and then rotated, both about its centre.
                    // Translating by the mapped top-left puts the result back at the origin: a
                    // 400x300 bitmap rotated 90 degrees maps to left 50 and top -50, so it shifts
                    // by -50 and +50.
                    val matrix = Matrix()
                    val pivotX = bitmap.width / 2f
                    val pivotY = bitmap.height / 2f
                    if (isFlipped) {
                        matrix.postScale(-1f, 1f, pivotX, pivotY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), pivotX, pivotY)
                    }

                    val bounds = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    if (left != 0f || bounds.top != 0f) {
                        matrix.postTranslate(-left, -bounds.top)
                    }

                    // The new bitmap swaps width and height for 90 and 270 degrees, and the
                    // original is recycled once drawn, so it must not be used afterwards.
                    val rotatedBitmap = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(rotatedBitmap).drawBitmap(bitmap, matrix, coil3.decode.n_2.a)
                    bitmap.recycle()
                    bitmap = rotatedBitmap
                }

                val resources = context.resources
                // The second argument is true when the decode was sampled or density-scaled, so
                // the pixel size differs from the source.
                coil3.decode.g_2(
                    coil3.n_2.b(BitmapDrawable(resources, bitmap)),
                    options.inSampleSize > 1 || options.inScaled
                )
            }
            3 -> {
                val template = (subject as LinkTemplate).template
                // A null template gives false; otherwise the result is whatever
                // LinkTemplate.pattern.matches returns for it.
                template != null && LinkTemplate.pattern.matches(template)
            }
            4 -> {
                val player = subject as r_2
                // Adds 15000 to the player's current position, with no upper clamp in this code.
                player.seekTo(player.currentPosition + 15000L)
                Unit
            }
            5 -> {
                val action = NavigationLambda(15)
                (subject as PaywallController).dispatch(action)
                Unit
            }
            6 -> {
                val action = RouteLambda(24)
                (subject as RouteNavigator).navigate("warmup", action)
                Unit
            }
            7 -> {
                val owner = subject as LifecycleHost
                // The observer receives the same owner whose lifecycle it is added to.
                owner.lifecycle.addObserver(HostLifecycleObserver(owner))
                Unit
            }
            else -> androidx.datastore.preferences.c_2.a(subject as Context, "debug")
        }
    }
}
