package validation

/**
 * Checks a user name before it is saved: it must hold a visible character and fit the length
 * limit.
 */
class NameValidator {

    fun isValid(name: String): Boolean = name.isNotBlank() && name.trim().length <= MAX_LENGTH

    private companion object {
        const val MAX_LENGTH = 40
    }
}
