/*
 * Reacts only to MEDIA_INFO_VIDEO_RENDERING_START: it makes the fragment's video view background
 * transparent and returns true to mark the event as handled. Every other info code returns false.
 */
package video

import android.graphics.Color
import android.media.MediaPlayer
import com.velvelio.cheapflights.view.search_trip.SearchFlightsFragment

/** Once the home's background video draws its first frame, the view's own background gives way to it. */
class VideoInfoListener(private val fragment: SearchFlightsFragment, private val kind: Int) : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        if (what != MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) return false
        fragment.binding?.videoView?.setBackgroundColor(Color.TRANSPARENT)
        return true
    }
}
