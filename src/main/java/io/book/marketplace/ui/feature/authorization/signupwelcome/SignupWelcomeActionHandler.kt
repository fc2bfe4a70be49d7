/*
 * Routes screen actions. Dismiss and enable set the shared loading flag off and on. The two image
 * actions clear the flag and start a one-shot activity-result request through the activity's
 * registry. Every other action goes to the view model's onAction.
 */
package io.book.marketplace.ui.feature.authorization.signupwelcome

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.imagepicker.GalleryPicker
import app.imagepicker.PhotoCapture

class SignupWelcomeActionHandler(
    val imagePicker: PhotoCapture,
    val activityLauncher: ComponentActivity,
    val imageSelector: GalleryPicker,
    val navigator: SignUpWelcomeViewModel,
    val isLoading: MutableState<Boolean>
) : (SignupWelcomeAction) -> Unit {

    override fun invoke(p: SignupWelcomeAction) {
        when (p) {
            SignupWelcomeAction.DismissAction -> {
                isLoading.value = false
            }
            SignupWelcomeAction.EnableAction -> {
                isLoading.value = true
            }
            SignupWelcomeAction.PickImageAction -> {
                isLoading.value = false
                // The launcher is lateinit so the result callback can refer to it and unregister
                // it once the first result arrives.
                lateinit var launcher: ActivityResultLauncher<Unit>
                launcher = activityLauncher.activityResultRegistry
                    .register("pick_image", imagePicker.contract) { imagePicker.onResult(it); launcher.unregister() }
                launcher.launch(Unit)
            }
            SignupWelcomeAction.SelectImageAction -> {
                isLoading.value = false
                lateinit var selectLauncher: ActivityResultLauncher<Unit>
                selectLauncher = activityLauncher.activityResultRegistry
                    .register("select_image", imageSelector.contract) { imageSelector.onResult(it); selectLauncher.unregister() }
                selectLauncher.launch(Unit)
            }
            else -> {
                // Confirm, retry, back, value-changed, open-URI, close and open-item actions all
                // end up here.
                navigator.onAction(p)
            }
        }
    }
}
