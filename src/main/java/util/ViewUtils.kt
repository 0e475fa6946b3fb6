/*
 * Collects thin helpers for Android views, the window, dialogs, toasts, Coil image loading and
 * asset reading into one object, with @JvmStatic members so Java and Kotlin callers reach them the
 * same way. Many members are aliases that forward to a single real implementation, so the
 * behaviour lives in a few methods: show and hide, setStatusBarColor, showNetworkBanner,
 * createConfirmDialog, loadImage and buildLogoUrl. All three dialog helpers build through
 * createConfirmDialog and differ only in their texts, in whether they can be cancelled and in
 * whether a negative button appears. The offline banner keeps its current Snackbar as a tag on the
 * content view, so every call first takes the previous banner down.
 */
package util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.RecyclerView
import app.preferences.Preferences
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.velvelio.cheapflights.R

/** View, window, dialog and image helpers the screens share. */
object ViewUtils {
    /**
     * show and visible are the same operation under two names, and hide and gone below are
     * likewise the same.
     */
    @JvmStatic fun show(view: View) { view.visibility = View.VISIBLE }
    @JvmStatic fun visible(view: View) { view.visibility = View.VISIBLE }
    /**
     * GONE rather than INVISIBLE, so the view also gives up its space in the layout.
     */
    @JvmStatic fun hide(view: View) { view.visibility = View.GONE }
    @JvmStatic fun gone(view: View) { view.visibility = View.GONE }

    /**
     * Jumps to the first item without animation, whereas the scrollToItem extension further down
     * scrolls smoothly to any position.
     */
    @JvmStatic fun scrollToTop(list: RecyclerView) = list.scrollToPosition(0)

    @JvmStatic
    fun showKeyboard(view: View) {
        // showSoftInput acts on the focused view, so focus is requested before the keyboard is
        // asked for.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        // With light = true the status bar draws dark icons, meant for a light background; the
        // compat controller covers older API levels.
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
    }

    /**
     * Writes the window colour directly, so color must be a packed ARGB int and not a resource id.
     */
    @JvmStatic fun setStatusBarColor(activity: Activity, color: Int) { activity.window.statusBarColor = color }
    @JvmStatic fun applyStatusBarColor(activity: Activity, color: Int) = setStatusBarColor(activity, color)

    /**
     * With fits = false the content draws behind the system bars and has to handle the insets
     * itself.
     */
    @JvmStatic
    fun setDecorFitsSystemWindows(activity: Activity, fits: Boolean) =
        WindowCompat.setDecorFitsSystemWindows(activity.window, fits)

    /** Icons keep their own colours in the bottom bar. */
    /** On a tab destination: the bar's own icon colours, and the bar back in place if another destination slid it out. */
    @JvmStatic fun resetNavTint(bottomNav: BottomNavigationView) {
        // A null tint list lets each menu icon show its own drawable colours instead of a tint
        // from the bar.
        bottomNav.itemIconTintList = null
        // A running slide animation is cancelled first, otherwise it would keep changing
        // translation and alpha after the values below are reset.
        bottomNav.animate().cancel()
        bottomNav.visibility = View.VISIBLE
        bottomNav.translationY = 0f
        bottomNav.alpha = 1f
    }

    /** A lasting banner while offline, taken away when the connection is back. */
    @JvmStatic
    fun showNetworkBanner(activity: Activity, connected: Boolean) {
        // Returns without doing anything if the activity has no content view to anchor a Snackbar.
        val root = activity.findViewById<View>(android.R.id.content) ?: return
        (root.getTag(R.id.network_banner) as? Snackbar)?.dismiss()
        // The tag is cleared before a new banner is stored, so a call with connected = true leaves
        // no stale Snackbar behind.
        root.setTag(R.id.network_banner, null)
        if (!connected) {
            // LENGTH_INDEFINITE keeps the banner up until a later call dismisses it. For example,
            // calls with false, false and then true show a banner, replace it with a new one, and
            // finally remove it.
            val banner = Snackbar.make(root, R.string.banner_no_internet, Snackbar.LENGTH_INDEFINITE)
            root.setTag(R.id.network_banner, banner)
            banner.show()
        }
    }
    /**
     * Both names forward to showNetworkBanner.
     */
    @JvmStatic fun showNetworkStatus(activity: Activity, connected: Boolean) = showNetworkBanner(activity, connected)
    @JvmStatic fun displayNetworkStatus(activity: Activity, connected: Boolean) = showNetworkBanner(activity, connected)

    /**
     * Always uses the short toast duration.
     */
    @JvmStatic
    fun showToast(context: Context, message: String?) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun createConfirmDialog(
        context: Context, title: String?, message: String?, positive: String?, negative: String?,
        cancelable: Boolean, onPositive: () -> Any?,
    ): AlertDialog {
        // The click listener ignores the dialog and the button index, and it discards the value
        // onPositive returns. An AlertDialog closes itself after a button click.
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setCancelable(cancelable).setPositiveButton(positive) { _, _ -> onPositive() }
        // A null or empty negative text leaves the dialog with a single button. The negative
        // button has no listener, so it only closes the dialog.
        if (!negative.isNullOrEmpty()) builder.setNegativeButton(negative, null)
        // Returned without being shown, so callers can adjust the dialog before calling show().
        return builder.create()
    }

    /** An error message with one button that runs [onOk]. */
    @JvmStatic
    fun showErrorDialog(context: Context, message: String?, onOk: () -> Any?) {
        // Not cancelable, so the user can close it only with OK, and that button runs onOk.
        createConfirmDialog(context, context.getString(R.string.dialog_error_title), message,
            context.getString(android.R.string.ok), null, false, onOk).show()
    }

    /** Offline: [onRetry] runs when the user asks to try again. */
    @JvmStatic
    fun showNoInternetDialog(context: Context, onRetry: () -> Any?) {
        // Has no title and can be cancelled: the Cancel button, back or an outside tap closes it
        // without calling onRetry.
        createConfirmDialog(context, null, context.getString(R.string.banner_no_internet),
            context.getString(R.string.dialog_retry), context.getString(android.R.string.cancel), true, onRetry).show()
    }
    /**
     * Forwards to showNoInternetDialog.
     */
    @JvmStatic fun showDialog(context: Context, onRetry: () -> Any?) = showNoInternetDialog(context, onRetry)

    /** A failed load: [onRetry] runs when the user asks to try again. */
    @JvmStatic
    fun showRetry(context: Context, onRetry: () -> Any?) {
        // Same retry dialog shape as showNoInternetDialog, but with the error title and the
        // load-failed text.
        createConfirmDialog(context, context.getString(R.string.dialog_error_title),
            context.getString(R.string.dialog_load_failed), context.getString(R.string.dialog_retry),
            context.getString(android.R.string.cancel), true, onRetry).show()
    }

    /** Loads [url] into [view] through Coil; [onDone] hears whether it worked. */
    @JvmStatic
    fun loadImage(view: ImageView, context: Context, url: String?, onDone: (Boolean) -> Any?) {
        // Only Coil's error and success callbacks are hooked, and they map to false and true for
        // onDone.
        val request = ImageRequest.Builder(context).data(url).target(view)
            .listener(onError = { _, _ -> onDone(false) }, onSuccess = { _, _ -> onDone(true) })
            .build()
        // enqueue returns at once; the image and the onDone call arrive later through the
        // listener.
        context.imageLoader.enqueue(request)
    }
    /**
     * Builds exactly the same request as loadImage, so whether SVGs decode depends on the decoders
     * the context's ImageLoader has.
     */
    @JvmStatic
    fun loadSvg(view: ImageView, context: Context, url: String?, onDone: (Boolean) -> Any?) =
        loadImage(view, context, url, onDone)

    /** Ad logos and impression links are paths on the region's site. */
    @JvmStatic
    fun buildLogoUrl(path: String?, preferences: Preferences?): String? =
        path?.let { (preferences?.region?.fullDomainName ?: "") + it }
    /**
     * This alias and the three after it forward to buildLogoUrl above. That method prefixes the
     * path with the region's fullDomainName: a domain D and the path "/logo.png" give D +
     * "/logo.png". A null path gives null, and with no preferences or no region the path comes
     * back unchanged.
     */
    @JvmStatic fun convertLogoUrl(path: String?, preferences: Preferences?) = buildLogoUrl(path, preferences)
    @JvmStatic fun resolveLogoUrl(path: String?, preferences: Preferences?) = buildLogoUrl(path, preferences)
    @JvmStatic fun getImageUrl(path: String?, preferences: Preferences?) = buildLogoUrl(path, preferences)
    @JvmStatic fun buildUrl(path: String?, preferences: Preferences?) = buildLogoUrl(path, preferences)

    /**
     * Joins like buildLogoUrl but takes the domain directly. A null path gives null, a null domain
     * leaves the path unchanged, and no slash is inserted between the two parts.
     */
    @JvmStatic
    fun buildImpressionUrl(domain: String?, path: String?): String? = path?.let { (domain ?: "") + it }

    /**
     * Reads the whole asset as UTF-8, which is Kotlin's bufferedReader default. use closes the
     * stream even when reading throws, and a missing asset makes open throw.
     */
    @JvmStatic
    fun readAssetFile(context: Context, name: String): String =
        context.assets.open(name).bufferedReader().use { it.readText() }
}

/**
 * The top-level functions from here on only forward to ViewUtils, so Kotlin code can write
 * view.show() or call the helpers without naming the object.
 */
fun View.show() = ViewUtils.show(this)
fun View.visible() = ViewUtils.visible(this)
fun View.hide() = ViewUtils.hide(this)
fun View.gone() = ViewUtils.gone(this)
/**
 * Unlike ViewUtils.scrollToTop, this animates and can target any position.
 */
fun RecyclerView.scrollToItem(position: Int) = smoothScrollToPosition(position)
fun Context.showToast(message: String?) = ViewUtils.showToast(this, message)
/**
 * Builds the URL the same way as buildLogoUrl, using the receiver string as the path.
 */
fun String?.toLocation(preferences: Preferences?) = ViewUtils.buildLogoUrl(this, preferences)
fun showKeyboard(view: View) = ViewUtils.showKeyboard(view)
fun setLightStatusBar(activity: Activity, light: Boolean) = ViewUtils.setLightStatusBar(activity, light)
fun setStatusBarColor(activity: Activity, color: Int) = ViewUtils.setStatusBarColor(activity, color)
fun applyStatusBarColor(activity: Activity, color: Int) = ViewUtils.applyStatusBarColor(activity, color)
fun showErrorDialog(context: Context, message: String?, onOk: () -> Any?) = ViewUtils.showErrorDialog(context, message, onOk)
fun showNoInternetDialog(context: Context, onRetry: () -> Any?) = ViewUtils.showNoInternetDialog(context, onRetry)
fun showRetry(context: Context, onRetry: () -> Any?) = ViewUtils.showRetry(context, onRetry)
fun createDialog(
    context: Context, title: String?, message: String?, positive: String?, negative: String?,
    cancelable: Boolean, onPositive: () -> Any?,
) = ViewUtils.createConfirmDialog(context, title, message, positive, negative, cancelable, onPositive)
fun Context.readAssetFile(name: String) = ViewUtils.readAssetFile(this, name)
