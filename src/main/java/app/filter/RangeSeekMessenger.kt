package app.filter

import C3.x_2
import android.content.Context
import android.util.Log
import android.widget.TextView
import com.google.android.gms.internal.cloudmessaging.zze
import com.google.firebase.crashlytics.internal.common.p_2
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import d3.k
import d3.l
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * The first constructor makes a range listener for an adapter row. The second makes a messaging
 * client with kind 2.
 */
class RangeSeekMessenger : OnRangeChangedListener {

    private val kind: Int
    private val target: Any?
    private val holder: Any
    private var secondary: Any
    private var position: Int


    constructor(
        adapter: RangeFilterAdapter,
        rangeValueTV: TextView,
        minValueTV: TextView, position: Int, kind: Int
    ) {
        this.kind = kind
        target = adapter
        holder = rangeValueTV
        this.secondary = minValueTV
        this.position = position
    }

    constructor(context: Context, executor: ScheduledExecutorService) {
        kind = 2
        secondary = k(this)
        position = 1
        holder = executor
        // The application context is kept so that the long-lived singleton holds no Activity.
        target = context.applicationContext
    }

    /**
     * Only kind 0 reports ranges as "lay". Every other kind reports as "leg".
     */
    override fun onRangeChanged(rangeSeekBar: RangeSeekBar, minValue: Float, maxValue: Float) {
        when {
            kind == 0 -> {
                Log.d("TAG", "layOnRangeChanged: ${minValue.toInt()} ${maxValue.toInt()}")
                (target as RangeFilterAdapter).applyRangeChange(
                    minValue, maxValue, holder as TextView, secondary as TextView,
                    position, "lay"
                )
            }
            else -> {
                Log.d("TAG", "legOnRangeChanged: ${minValue.toInt()} ${maxValue.toInt()}")
                (target as RangeFilterAdapter).applyRangeChange(
                    minValue, maxValue, holder as TextView, secondary as TextView,
                    position, "leg"
                )
            }
        }
    }

    /**
     * Synchronized, so checking the connection and replacing it happen as one step across threads.
     */
    @Synchronized
    fun enqueue(request: l<*>): x_2<*> {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing $request")
        }
        // If the current connection refuses the request, a new connection replaces it and receives
        // the request.
        if (!(secondary as k).d(request)) {
            // The current connection refused the request — open a new one
            val connection = k(this)
            secondary = connection
            connection.d(request)
        }
        return request.b.a
    }

    companion object {
        private var instance: RangeSeekMessenger? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): RangeSeekMessenger {
            // The instance is created once under the class lock. Later calls ignore their context
            // and reuse the first application context. The executor has one thread and is wrapped
            // so its configuration cannot be changed.
            if (instance == null) {
                zze.zza()
                instance = RangeSeekMessenger(
                    context,
                    Executors.unconfigurableScheduledExecutorService(
                        Executors.newScheduledThreadPool(1, p_2("MessengerIpcClient"))
                    )
                )
            }
            return instance!!
        }
    }
}
