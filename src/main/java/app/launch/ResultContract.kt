/*
 * Base for launch contracts. Subclasses build the Intent from the input and turn a result code
 * plus an optional Intent into output. getSynchronousResult returns null unless it is overridden.
 */
package app.launch

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

import android.content.Context
import android.content.Intent

public abstract class ResultContract<I, O> {


    public abstract fun createIntent(context: Context, input: I): Intent


    public abstract fun parseResult(resultCode: Int, intent: Intent?): O


    public open fun getSynchronousResult(
        context: Context,
        input: I
    ): SynchronousResult<O>? = null
}
