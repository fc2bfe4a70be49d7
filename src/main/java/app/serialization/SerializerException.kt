/*
 * An IllegalArgumentException subtype whose four constructors pass message and cause straight to
 * the superclass.
 */
package app.serialization

open class SerializerException: IllegalArgumentException {

    constructor(
    ) : super()

    constructor(
        message: String?
    ) : super(message)

    constructor(
        message: String?,
        cause: Throwable?
    ) : super(message, cause)

    constructor(
        cause: Throwable?
    ) : super(cause)
}
