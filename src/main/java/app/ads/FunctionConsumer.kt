package app.ads

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Forwards a task's success result to the wrapped function.
 */
class FunctionConsumer(private val type: Int, private val function: (Any?) -> Unit) : OnSuccessListener<Any?> {

    /**
     * Both branches forward the result unchanged; type does not alter behavior.
     */
    override fun onSuccess(result: Any?) {
        when (type) {
            0 -> function.invoke(result)
            else -> function.invoke(result)
        }
    }
}
