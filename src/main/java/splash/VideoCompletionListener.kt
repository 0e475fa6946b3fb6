/*
 * Calling start() after completion replays the video from the beginning; the isFinishing check
 * ends the loop once the splash activity closes.
 */
package splash

import android.media.MediaPlayer
import com.velvelio.cheapflights.view.SplashActivity

/** Plays the splash video again from the start while the splash screen is still shown. */
class VideoCompletionListener(private val activity: SplashActivity) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        if (!activity.isFinishing) mp.start()
    }
}
