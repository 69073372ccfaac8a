package ma.dista.fragments.audioPlayerView

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import utils.BaseApplication

/**
 * Plays the audio at the "url" argument: the file name as a title, a play/pause button and a seek
 * bar that follows the playback position and seeks when dragged.
 */
class AudioViewFragment : Fragment() {

    private var player: MediaPlayer? = null
    private var prepared = false
    private lateinit var playButton: Button
    private lateinit var seekBar: SeekBar
    private val handler = Handler(Looper.getMainLooper())

    private val progressUpdater = object : Runnable {
        override fun run() {
            player?.let { if (prepared) seekBar.progress = it.currentPosition }
            handler.postDelayed(this, 500)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER

        val title = TextView(context)
        title.gravity = Gravity.CENTER
        title.text = arguments?.getString(ARG_FILE_NAME)
        layout.addView(title)

        playButton = Button(context)
        playButton.text = BaseApplication.getLanguageValueFromKey("play")
        playButton.isEnabled = false
        playButton.setOnClickListener { togglePlayback() }
        layout.addView(playButton)

        seekBar = SeekBar(context)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser && prepared) player?.seekTo(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}

            override fun onStopTrackingTouch(bar: SeekBar?) {}
        })
        layout.addView(seekBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        arguments?.getString(ARG_URL)?.let { preparePlayer(it) }
        return layout
    }

    private fun preparePlayer(url: String) {
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioAttributes(AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build())
        mediaPlayer.setDataSource(url)
        mediaPlayer.setOnPreparedListener {
            prepared = true
            seekBar.max = it.duration
            playButton.isEnabled = true
            if (isResumed) togglePlayback()
        }
        mediaPlayer.setOnCompletionListener {
            playButton.text = BaseApplication.getLanguageValueFromKey("play")
            seekBar.progress = 0
        }
        mediaPlayer.prepareAsync()
        player = mediaPlayer
        handler.post(progressUpdater)
    }

    private fun togglePlayback() {
        val mediaPlayer = player ?: return
        if (!prepared) return
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            playButton.text = BaseApplication.getLanguageValueFromKey("play")
        } else {
            mediaPlayer.start()
            playButton.text = BaseApplication.getLanguageValueFromKey("pause")
        }
    }

    override fun onPause() {
        player?.takeIf { prepared && it.isPlaying }?.pause()
        if (::playButton.isInitialized) playButton.text = BaseApplication.getLanguageValueFromKey("play")
        super.onPause()
    }

    override fun onDestroyView() {
        handler.removeCallbacks(progressUpdater)
        player?.release()
        player = null
        prepared = false
        super.onDestroyView()
    }

    companion object factory {
        private const val ARG_URL = "url"
        private const val ARG_FILE_NAME = "fileName"
        private const val ARG_IS_SECURE = "isSecure"

        fun newInstance(url: String?, fileName: String, isSecure: Boolean): AudioViewFragment {
            val fragment = AudioViewFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_URL, url)
                putString(ARG_FILE_NAME, fileName)
                putBoolean(ARG_IS_SECURE, isSecure)
            }
            return fragment
        }
    }
}
