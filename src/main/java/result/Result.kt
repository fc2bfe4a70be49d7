package result

/**
 * What a use case or a data call ends with: its value, or the exception that stopped it.
 * One type for the names the code uses (Outcome, ApiResult, DataResult, UseCaseResult).
 */
sealed class Result<out T> {

    data class Success<out T>(val value: T) : Result<T>() {
        val data: T get() = value
    }

    data class Failure(val exception: Throwable) : Result<Nothing>() {
        val error: Throwable get() = exception
    }

    val isSuccess: Boolean get() = this is Success
}
