/*
 * Continuation that, when resumed, stores the value, sets the top bit of label, and passes itself
 * to delegate.a, returning whatever that call returns.
 */
package ads;

import androidx.lifecycle.i_2;

import coroutines.BaseContinuation;

import kotlin.coroutines.Continuation;

public final class FlowCollectContinuation extends BaseContinuation {
    public i_2 state;
    public Object result;
    public int label;
    public final i_2 delegate;

    public FlowCollectContinuation(i_2 delegate, Continuation continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return delegate.a(null, this);
    }
}
