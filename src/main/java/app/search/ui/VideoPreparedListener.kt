/*
 * When the player is prepared, attaches a VideoInfoListener with code 1, loops playback, then
 * starts and focuses the fragment's videoView; a null binding throws.
 */
package app.search.ui

import android.media.MediaPlayer
import video.VideoInfoListener
import com.velvelio.cheapflights.view.search_trip.SearchFlightsFragment

class VideoPreparedListener(private val fragment: SearchFlightsFragment) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {

        mp.setOnInfoListener(
            VideoInfoListener(fragment,1)
        )
        mp.isLooping = true
        fragment.binding!!.videoView.start()
        fragment.binding!!.videoView.requestFocus()


    }
}
