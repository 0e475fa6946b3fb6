/*
 * Runs one sign-in load in the background and hands its result back on the main thread. The
 * constructor wraps this object in a CallableTask and an AsyncTaskFuture, and when the future
 * finishes it calls deliverResult. deliverResult posts the result to a single, lazily created
 * ResultHandler on the main looper. awaitLoaders blocks on the loader's semaphore for the clients
 * that took the loader, and the handler releases doneLatch once it has processed the result.
 */
package app.loader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import concurrent.PriorityThreadFactory;
import signin.SignInLoader;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import repository.CallableTask;

public final class AsyncLoadTask implements Runnable {
    /**
     * Created on the first delivery under the class lock, so every task shares one handler bound
     * to the main looper.
     */
    public static ResultHandler mainHandler;
    public final AtomicBoolean cancelled, detached;
    public final CallableTask callable;
    public final AsyncTaskFuture futureTask;
    public final SignInLoader loader;
    public final CountDownLatch doneLatch;
    /**
     * Starts at 1; ResultHandler sets it to 3 after processing this task's result.
     */
    public volatile int state;

    public static final ThreadPoolExecutor EXECUTOR;
    static {
        PriorityThreadFactory threadFactory = new PriorityThreadFactory(1);
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(10);
        // Keeps 5 core threads and adds threads up to 128 only once the 10-slot queue is full. A
        // task offered when the queue and all threads are full is rejected by the default policy,
        // which throws RejectedExecutionException.
        EXECUTOR = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, queue, threadFactory);
    }

    public AsyncLoadTask(SignInLoader loader) {
        this.loader = loader;
        state = 1;
        detached = new AtomicBoolean();
        cancelled = new AtomicBoolean();
        callable = new CallableTask(this);
        futureTask = new AsyncTaskFuture(this, callable, 0);
        doneLatch = new CountDownLatch(1);
    }

    public final void awaitLoaders() {
        SignInLoader loader = this.loader;
        Set<GoogleApiClient> clientSet = loader.clients;
        int count = 0;
        for (GoogleApiClient client : clientSet) {
            // The number of clients whose k call on this loader returns true sets how many permits
            // the wait below asks for.
            if (client.k(loader)) {
                count++;
            }
        }
        // Waits up to 5 seconds for one permit per client that accepted the loader.
        try {
            // The boolean from tryAcquire is not checked, so the method returns after the timeout
            // whether or not the permits arrived; with a count of 0 it returns at once.
            loader.semaphore.tryAcquire(count, 5L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
            // Restores the interrupt flag so code further up the stack still sees the
            // interruption.
            Thread.currentThread().interrupt();
        }
    }

    public final void deliverResult(Object result) {
        Handler handler;
        synchronized (AsyncLoadTask.class) {
            if (mainHandler == null) {
                mainHandler = new ResultHandler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        // A what of 1 selects the result branch in ResultHandler, and TaskResult carries this task
        // together with the value.
        handler.obtainMessage(1, new TaskResult(this, result)).sendToTarget();
    }

    @Override
    public final void run() {
        loader.tryDeliver();
    }
}
