/*
 * Logger forwards each static call to one shared untagged LogTree, with alias names mapped to a
 * level: trace and verbose go to VERBOSE, and init and debug go to DEBUG. tag, of, forTag,
 * getLogger and logger() each return a fresh LogTree for one tag. LogTree.write is the only path
 * to Timber: it splits off an optional leading Throwable and logs the rest at the given priority.
 */
package logging

import android.util.Log
import timber.log.Timber

/** The app's log calls, handed to Timber (which logs only where a tree is planted). */
object Logger {
    /**
     * Exposes Timber's Forest so callers can plant and remove trees.
     */
    @JvmStatic
    val forest: Timber.Forest get() = Timber.Forest

    private val untagged = LogTree(null)

    @JvmStatic fun tag(tag: String) = LogTree(tag)
    @JvmStatic fun of(tag: String) = LogTree(tag)
    @JvmStatic fun forTag(tag: String) = LogTree(tag)
    @JvmStatic fun getLogger(tag: String) = LogTree(tag)

    @JvmStatic fun v(vararg args: Any?) = untagged.v(*args)
    @JvmStatic fun d(vararg args: Any?) = untagged.d(*args)
    @JvmStatic fun i(vararg args: Any?) = untagged.i(*args)
    @JvmStatic fun w(vararg args: Any?) = untagged.w(*args)
    @JvmStatic fun e(vararg args: Any?) = untagged.e(*args)
    @JvmStatic fun log(vararg args: Any?) = untagged.log(*args)
    @JvmStatic fun trace(vararg args: Any?) = untagged.v(*args)
    @JvmStatic fun verbose(vararg args: Any?) = untagged.v(*args)
    @JvmStatic fun debug(vararg args: Any?) = untagged.d(*args)
    @JvmStatic fun init(vararg args: Any?) = untagged.d(*args)
    @JvmStatic fun info(vararg args: Any?) = untagged.i(*args)
    @JvmStatic fun error(vararg args: Any?) = untagged.e(*args)
}

fun logger(tag: String) = Logger.tag(tag)

/**
 * Log calls under one tag (none when null). The first argument may be a Throwable; the others are
 * joined into the message.
 */
class LogTree(private val tag: String?) {
    fun v(vararg args: Any?) = write(Log.VERBOSE, args)
    fun d(vararg args: Any?) = write(Log.DEBUG, args)
    fun i(vararg args: Any?) = write(Log.INFO, args)
    fun w(vararg args: Any?) = write(Log.WARN, args)
    fun e(vararg args: Any?) = write(Log.ERROR, args)
    fun log(vararg args: Any?) = write(Log.DEBUG, args)
    fun verbose(vararg args: Any?) = write(Log.VERBOSE, args)
    fun debug(vararg args: Any?) = write(Log.DEBUG, args)
    fun info(vararg args: Any?) = write(Log.INFO, args)
    fun warn(vararg args: Any?) = write(Log.WARN, args)
    fun error(vararg args: Any?) = write(Log.ERROR, args)

    private fun write(priority: Int, args: Array<out Any?>) {
        // Example: e(ex, "load", 3) logs ex with the message "load 3". A Throwable anywhere but
        // first is joined as text, null arguments join as "null", and no arguments give an empty
        // message.
        val throwable = args.firstOrNull() as? Throwable
        val message = args.drop(if (throwable != null) 1 else 0).joinToString(" ")
        // Timber.tag applies to the next log call only, so each write sets it again just before
        // logging.
        val tree = if (tag != null) Timber.tag(tag) else Timber.Forest
        tree.log(priority, throwable, message)
    }
}
