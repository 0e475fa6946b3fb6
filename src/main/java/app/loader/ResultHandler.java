/*
 * Main-looper handler that finishes an AsyncLoadTask once its result arrives. For a what of 1 it
 * checks whether the result still belongs to the loader. A detached task, or one that is only the
 * loader's pending task, clears the pending slot and makes the loader try again through
 * tryDeliver. The current task, if the loader is not cancelled, clears itself and passes the value
 * to the loader's callbacks. In every case the task's latch is counted down and its state set to
 * 3.
 */
package app.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import callback.ResultListener;
import signin.SignInLoader;

import java.util.concurrent.CountDownLatch;

public final class ResultHandler extends Handler {
    public ResultHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        TaskResult result = (TaskResult) message.obj;
        switch (message.what) {
            case 1: {
                AsyncLoadTask task = result.task;
                Object resultValue = result.values[0];
                // countDown sits in finally so that threads waiting on doneLatch are released even
                // if tryDeliver or a listener throws.
                if (task.detached.get()) {
                    CountDownLatch latch = task.doneLatch;

                    try {
                        SignInLoader loader = task.loader;
                        if (loader.pendingTask == task) {
                            SystemClock.uptimeMillis();
                            loader.pendingTask = null;
                            loader.tryDeliver();
                        }
                    } finally {
                        latch.countDown();
                    }
                } else {
                    try {
                        SignInLoader loader = task.loader;
                        // A result from a task that is no longer current is dropped. If that task
                        // was the pending one, the loader is asked to deliver again.
                        if (loader.currentTask != task) {
                            if (loader.pendingTask == task) {
                                SystemClock.uptimeMillis();
                                loader.pendingTask = null;
                                loader.tryDeliver();
                            }
                        } else if (!loader.cancelled) {
                            SystemClock.uptimeMillis();
                            loader.currentTask = null;

                            ResultListener listener = loader.callbacks;
                            if (listener != null) {
                                // The listener is told which thread it runs on. Because
                                // AsyncLoadTask builds this handler on the main looper, messages
                                // from deliverResult take the first branch.
                                if (Looper.myLooper() == Looper.getMainLooper()) {
                                    listener.deliverOnMain(resultValue);
                                } else {
                                    listener.deliverOffMain(resultValue);
                                }
                            }
                        }
                    } finally {
                        task.doneLatch.countDown();
                    }
                }
                task.state = 3;
                break;
            }
            case 2:
                AsyncLoadTask task = result.task;
                task.getClass();
                break;
            default:
                break;
        }
    }
}
