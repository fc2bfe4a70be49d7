/*
 * Switches the launcher icon by enabling exactly one icon component and disabling the others, then
 * refreshes shortcuts. Each AppIcon ties a component key to a name resource, a preview resource
 * and a premium flag. isIconEnabled reads the same component state back and treats the untouched
 * default state as enabled only for DEFAULT.
 */
package io.book.marketplace.manager

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.book.marketplace.manager.shortcuts.ShortcutsManager

class AppIconManager(
    private val application: Application,
    private val shortcutsManager: ShortcutsManager
) {
    enum class AppIcon(val key: String, val isPremium: Boolean, @StringRes val nameRes: Int, @DrawableRes val previewDrawableRes: Int) {
        DEFAULT("DefaultIcon", false, io.book.marketplace.R.string.premium_settings_icon_default, io.book.marketplace.R.drawable.logo_default),
        BLUE("BlueIcon", false, io.book.marketplace.R.string.premium_settings_icon_blue, io.book.marketplace.R.drawable.logo_blue),
        MONO_BLACK("MonoBlackIcon", true, io.book.marketplace.R.string.premium_settings_icon_mono_black, io.book.marketplace.R.drawable.logo_mono_black),
        RAINBOW("RainbowIcon", true, io.book.marketplace.R.string.premium_settings_icon_rainbow, io.book.marketplace.R.drawable.logo_rainbow),
        PINK("PinkIcon", true, io.book.marketplace.R.string.premium_settings_icon_pink, io.book.marketplace.R.drawable.logo_pink),
        SUNSET("SunsetIcon", true, io.book.marketplace.R.string.premium_settings_icon_sunset, io.book.marketplace.R.drawable.logo_sunset),
        SOFT("SoftIcon", true, io.book.marketplace.R.string.premium_settings_icon_soft, io.book.marketplace.R.drawable.logo_soft),
        GENTLE("GentleIcon", true, io.book.marketplace.R.string.premium_settings_icon_gentle, io.book.marketplace.R.drawable.logo_gentle),
        NIGHT("NightIcon", true, io.book.marketplace.R.string.premium_settings_icon_night, io.book.marketplace.R.drawable.logo_night);

        fun getComponentName(context: Context): ComponentName {
            // The class name is a fixed prefix plus the key, while the package is the running
            // app's, so each key must name a component in that package.
            return ComponentName(context.packageName, "io.alpha.novel.$key")
        }
    }

    fun setAppIcon(appIcon: AppIcon) {
        // Walks every entry, so choosing BLUE enables BlueIcon and disables all eight others.
        AppIcon.entries.forEach { entry ->
            val componentEnableState = if (entry == appIcon) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            // DONT_KILL_APP keeps the process running while component states change.
            application.packageManager.setComponentEnabledSetting(
                entry.getComponentName(application),
                componentEnableState,
                PackageManager.DONT_KILL_APP
            )
        }
        // Shortcuts are rebuilt only after every component state has been written.
        shortcutsManager.setupShortcuts()
    }

    fun isIconEnabled(icon: AppIcon): Boolean {
        val componentName = icon.getComponentName(application)
        val enabledState = application.packageManager.getComponentEnabledSetting(componentName)
        // On a fresh install no state has been written, so DEFAULT reports true and BLUE reports
        // false. Once setAppIcon has run, the explicit states decide.
        return enabledState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED ||
                (enabledState == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT && icon == AppIcon.DEFAULT)
    }
}
