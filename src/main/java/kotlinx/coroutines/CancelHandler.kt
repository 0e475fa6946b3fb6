package kotlinx.coroutines

/**
 * A handler that is invoked with the cause of cancellation.
 */
internal interface CancelHandler : NotCompleted {
    operator fun invoke(cause: Throwable?)

    /**
     * Adapts a plain lambda; toString shows the lambda's class name and this handler's hex
     * address.
     */
    class UserSupplied(
        private val handler: (cause: Throwable?) -> Unit
    ) : CancelHandler {
        override fun invoke(cause: Throwable?) = handler.invoke(cause)
        override fun toString() = "CancelHandler.UserSupplied[${handler.classSimpleName}@$hexAddress]"
    }
}
