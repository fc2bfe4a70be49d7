/*
 * Single-method interface whose implementers supply a Settings object on request.
 */
package app.settings

import app.config.Settings

interface SettingsProvider {
    fun getSettings(): Settings
}
