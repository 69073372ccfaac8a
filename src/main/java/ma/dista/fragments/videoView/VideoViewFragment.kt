package ma.dista.fragments.videoView

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.VideoView
import androidx.fragment.app.Fragment
import callbacks.FileReaderCallback

/**
 * Streams the video at the "url" argument in a VideoView with the standard media controls.
 * The video is streamed, never saved, so the share callback is only kept for the host: there is
 * no local file to hand over.
 */
class VideoViewFragment : Fragment() {

    private var shareCallback: FileReaderCallback? = null
    private var videoView: VideoView? = null

    fun setShareCallback(callback: FileReaderCallback) {
        this.shareCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val frame = FrameLayout(context)
        val video = VideoView(context)
        frame.addView(video, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val controller = MediaController(context)
        controller.setAnchorView(video)
        video.setMediaController(controller)
        // Nothing is played without a url argument.
        arguments?.getString(ARG_URL)?.let { url ->
            video.setVideoURI(Uri.parse(url))
            video.setOnPreparedListener { video.start() }
        }
        videoView = video
        return frame
    }

    override fun onPause() {
        videoView?.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        videoView?.stopPlayback()
        videoView = null
        super.onDestroyView()
    }

    companion object factory {
        private const val ARG_URL = "url"
        private const val ARG_FILE_NAME = "fileName"
        private const val ARG_IS_SECURE = "isSecure"

        fun newInstance(url: String?, fileName: String, isSecure: Boolean): VideoViewFragment {
            val fragment = VideoViewFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_URL, url)
                putString(ARG_FILE_NAME, fileName)
                putBoolean(ARG_IS_SECURE, isSecure)
            }
            return fragment
        }
    }
}
