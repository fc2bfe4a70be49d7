package providers

/**
 * A provider whose source is set after construction (Dagger's DelegateFactory), so bindings can
 * hold it before the value it serves can be built.
 */
class LoggerProvider<T> : Provider<T> {
    var delegate: Provider<T>? = null

    override fun get(): T = checkNotNull(delegate) { "delegate not set" }.get()
}
