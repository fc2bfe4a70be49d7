package preconditions

/** Fails when a provides method returned null (Dagger's checkNotNullFromProvides). */
object NullChecks {
    @JvmStatic
    fun <T : Any> checkProvided(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
