/*
 * onPrepared fires once the player can play, so start() runs only then, and the placeholder leaves
 * the layout just before playback begins.
 */
package splash

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.VideoView

/** Starts the splash video once it is ready and takes the still placeholder away. */
class VideoPreparedListener(private val videoView: VideoView, private val placeholder: ImageView) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        placeholder.visibility = View.GONE
        videoView.start()
    }
}
