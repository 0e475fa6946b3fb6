/*
 * FutureTask whose done hook reports the outcome to its owner, with type choosing the kind of
 * owner. Type 0 serves an AsyncLoadTask: the computed value, or null after cancellation, goes to
 * deliverResult unless the task's own cancelled flag is set, and a failure in the computation is
 * rethrown as RuntimeException. Any other type passes a LoaderResult to a ResultCallback, wrapping
 * the exception in a LoaderResult when get fails.
 */
package app.loader;

import android.util.Log;

import result.LoaderResult;
import result.ResultCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class AsyncTaskFuture extends FutureTask {
    public final int type;
    public final Object owner;

    public AsyncTaskFuture(Object owner, Callable callable, int type) {
        super(callable);
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void done() {
        switch (type) {
            case 0: {
                AsyncLoadTask task = (AsyncLoadTask) owner;

                try {
                    // get does not block here because done runs only after the future has
                    // completed.
                    Object result = get();
                    if (!task.cancelled.get()) {
                        task.deliverResult(result);
                    }
                } catch (InterruptedException e) {
                    Log.w("AsyncTask", e);

                } catch (ExecutionException e) {
                    throw new RuntimeException("An error occurred while executing doInBackground()",
                            e.getCause());

                } catch (CancellationException e) {
                    if (!task.cancelled.get()) {
                        task.deliverResult(null);
                    }
                } catch (Throwable e) {
                    throw new RuntimeException("An error occurred while executing doInBackground()",
                            e);
                }
                return;
            }
            default: {
                ResultCallback callback = (ResultCallback) owner;
                // A cancelled future sends nothing to the callback, which also keeps get from
                // throwing CancellationException, a case this catch does not handle.
                if (!isCancelled()) {
                    try {
                        callback.accept((LoaderResult) get());
                    } catch (InterruptedException | ExecutionException e) {
                        callback.accept(new LoaderResult(e));
                    }
                }
            }
        }
    }
}
