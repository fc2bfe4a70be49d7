/*
 * Holds one LocaleState, created on first access and shared across the module.
 */
package app.locale

internal object LocaleStateHolder {
    val instance: LocaleState = LocaleState()
}
