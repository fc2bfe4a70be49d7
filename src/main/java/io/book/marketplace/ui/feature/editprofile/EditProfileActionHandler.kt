/*
 * Handles the edit-profile actions that need the activity or Compose state, and forwards the rest
 * to the view model. Back calls the supplied callback, and the loading actions set the shared
 * loading flag. The camera and gallery actions clear that flag and launch the pickers. The date
 * action opens a birth-date picker whose confirmed choice returns to the view model as
 * SetBirthDateMillis.
 */
package io.book.marketplace.ui.feature.editprofile

import androidx.compose.runtime.MutableState
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import androidx.appcompat.app.AppCompatActivity
import app.imagepicker.GalleryPicker
import app.imagepicker.PhotoCapture
import io.book.marketplace.R
import java.util.Calendar
import java.util.TimeZone

/**
 * Because it implements the function type, an instance can be passed wherever an
 * (EditProfileAction) -> Unit callback is expected.
 */
class EditProfileActionHandler(
    val onBack: () -> Unit,
    val activity: AppCompatActivity,
    val galleryLauncher: GalleryPicker,
    val cameraLauncher: PhotoCapture,
    val viewModel: EditProfileViewModel,
    val loadingState: MutableState<Boolean>
) : (EditProfileAction) -> Unit {
    override fun invoke(action: EditProfileAction) {
        when (action) {
            EditProfileAction.NavigateBack -> {
                onBack()
            }

            EditProfileAction.ShowDatePicker -> {
                val callback = { action: EditProfileAction ->
                    viewModel.handleAction(action)
                }

                // The cutoff is today's UTC date with the year moved back eighteen, so if today's
                // year is Y the cutoff is the same day in year Y-18; the calendar ends and opens
                // there.
                val today = MaterialDatePicker.todayInUtcMilliseconds()
                val utc =
                    Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                        timeInMillis = today

                        val year = get(Calendar.YEAR)
                        set(Calendar.YEAR, year - 18)
                    }
                val max = utc.timeInMillis

                val calendarConstraints =
                    CalendarConstraints
                        .Builder()
                        .setEnd(max)
                        .setOpenAt(max)
                        .setValidator(DateValidatorPointBackward.before(max))
                        .build()

                val picker =
                    MaterialDatePicker
                        .Builder
                        .datePicker()
                        .setTitleText(R.string.initial_no_results)
                        .setCalendarConstraints(calendarConstraints)
                        .build()

                // The listener is added after show on each new picker, and it sends the chosen UTC
                // milliseconds to the view model.
                picker.show(activity.supportFragmentManager, picker.toString())

                picker.addOnPositiveButtonClickListener {
                    callback(EditProfileAction.SetBirthDateMillis(it))
                }
            }

            EditProfileAction.ShowLoading -> {
                loadingState.value = true
            }

            EditProfileAction.HideLoading -> {
                loadingState.value = false
            }

            EditProfileAction.PickImage -> {
                // Loading is cleared before the external camera screen opens.
                loadingState.value = false
                // The taken photo reaches the view model through cameraLauncher.onCaptured.
                cameraLauncher.launch(activity)
            }

            EditProfileAction.SelectImage -> {
                loadingState.value = false
                // The picked image reaches the view model through galleryLauncher.onPicked.
                galleryLauncher.launch(activity)
            }

            else -> {
                // All other actions, including SaveProfile, field updates and SetBirthDateMillis,
                // go to the view model unchanged.
                viewModel.handleAction(action)
            }
        }
    }
}
