/*
 * Opens a mail-app chooser for contacting support, with a subject from a string resource and a
 * body that ends in the user's profile id, device name, OS name and app version. Both public entry
 * points go through sendSupportRequest and differ only in the subject and in whether a task text
 * leads the body. The profile id is fetched by suspending; if it is missing, an exception is
 * thrown before any intent is started, while a failure to start the chooser is only printed.
 */
package io.book.marketplace.manager

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import appinfo.AppInfo
import deviceinfo.DeviceInfo
import io.book.marketplace.R
import io.book.marketplace.data.feature.myprofile.GetProfileIdUseCase
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.UserId
import java.util.Locale
import result.getOrNull

class SupportManager(
    private val application: Application,
    private val appInfo: AppInfo,
    deviceInfo: DeviceInfo,
    private val getProfileIdUseCase: GetProfileIdUseCase
) {

    /**
     * The body opens with a localized message formatted with the book id's value.
     */
    suspend fun sendDeletedBookRequest(bookId: BookId) {
        sendSupportRequest(
            title = R.string.support_error_content_delete,
            task = application.getString(R.string.support_error_content_delete_message, bookId.value)
        )
    }

    suspend fun sendRequest() {
        sendSupportRequest(
            title = R.string.support_general_title,
            task = null
        )
    }

    /**
     * title is a string resource id; a null task leaves the body with only the personal-info
     * block.
     */
    private suspend fun sendSupportRequest(title: Int, task: String?) {
        val intent = Intent().apply {
            // SENDTO with a bare mailto: URI limits the chooser to mail apps; the recipient comes
            // from EXTRA_EMAIL.
            action = Intent.ACTION_SENDTO
            data = Uri.parse("mailto:")
        }

        val email = "support@bookstore.example"

        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The model alone when it already starts with the manufacturer, else "Manufacturer model"
        val deviceName = if (model.startsWith(manufacturer)) {
            model.replaceFirstChar { it.uppercase() }
        } else {
            // For example, manufacturer "google" and model "Pixel 7" give "Google Pixel 7".
            manufacturer.replaceFirstChar { it.uppercase() } + " " + model
        }
        // Always yields "Android".
        val osName = "android".replaceFirstChar { it.titlecase(Locale.getDefault()) }

        val message = StringBuilder()
        if (task != null) {
            message.run {
                append(task)
            }
        }
        message.run {
            // Blank lines keep the user's text apart from the diagnostic block.
            append("\n\n\n\n\n")
            // getUserId suspends here and throws if no id is found, so no chooser is shown.
            append(application.getString(R.string.personal_info)).append("\n")
                .append(getUserId().value).append(", ")
                .append(deviceName).append("_").append(osName)
                .append("_").append(appInfo.versionName)

        }

        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, application.getString(title))
        intent.putExtra(Intent.EXTRA_TEXT, message.toString())
        val chooser = Intent.createChooser(intent, application.getString(R.string.send_mail))
        // Needed because the chooser is started from the Application context rather than an
        // Activity.
        chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // Any exception is printed and swallowed, so callers get no signal that nothing opened.
        try {
            application.startActivity(chooser)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun getUserId(): UserId =
        getProfileIdUseCase.execute(Unit).getOrNull() ?: throw IllegalStateException("Id can't be null.")
}
