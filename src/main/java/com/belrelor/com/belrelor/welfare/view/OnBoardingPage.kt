/*
 * Shows one onboarding page whose title and video resource come from its arguments.
 * OnBoardingPageFactory packs the resource id, title and first-page flag into a Bundle, and
 * onCreate reads them back into fields. onCreateView binds the views by ID, sets the title and
 * points the VideoView at that resource. onResume and onPause share the started and seekOnResume
 * flags: playback starts automatically only on the first resume of a page that is not the first
 * one, and every resume after a pause restarts the video near its beginning.
 */
package com.belrelor.com.belrelor.welfare.view

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.l_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.samsung.hwmobile.R
import listeners.VideoPreparedListener
import onboarding.VideoOnBoardingBinding
import androidx.viewbinding.ViewBindings as ViewFinder

class OnBoardingPage : Fragment() {
    lateinit var binding: VideoOnBoardingBinding
    /**
     * Holds the raw resource id that onCreateView places at the end of the video URI. It stays
     * null until onCreate finds arguments.
     */
    var imageRes: Int? = null
    var title: String = ""

    // 첫 번째 온보딩인지 파악하는 용도
    var isFirst: Boolean = false
    /**
     * Set on the first onResume, so the automatic start and the delayed l_2 post run at most once
     * for each fragment instance.
     */
    var started = false
    /**
     * Set by onPause and cleared by the next onResume, which uses it to seek and restart playback.
     */
    var seekOnResume = false

    /**
     * The keys written here must match the ones onCreate reads. The values travel in the
     * fragment's arguments, so a recreated fragment reads them again.
     */
    object OnBoardingPageFactory {
        fun newInstance(
            imageRes: Int,
            textTitle: String,
            isFirst: Boolean
        ): OnBoardingPage {
            val fragment = OnBoardingPage()
            val args = Bundle().apply {
                putInt("image", imageRes)
                putString("title", textTitle)
                putBoolean("isFirst", isFirst)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Bundle.getInt returns 0 when "image" is missing. A missing "title" comes back as null, and
     * toString() turns it into the text "null".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            imageRes = args.getInt("image")
            title = args.getString("title").toString()
            isFirst = args.getBoolean("isFirst", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with no parent. The cast to ConstraintLayout below therefore relies
        // on the layout's root element being one.
        var root = inflater.inflate(R.layout.fragment_video_on_boarding, null, false)
        // id always holds the view currently being looked up, so when a lookup fails the exception
        // below names that view.
        var id = R.id.cl_video
        run {
            val cl_video = ViewFinder.findChildViewById(root, id) as ConstraintLayout?
            if (cl_video != null) {
                id = R.id.iv_video_block
                val iv_video_block = ViewFinder.findChildViewById(root, id) as ImageView?
                if (iv_video_block != null) {
                    id = R.id.tv_on_boarding_title
                    val tv = ViewFinder.findChildViewById(root, id) as TextView?
                    if (tv != null) {
                        id = R.id.video_on_boarding
                        val video_on_boarding = ViewFinder.findChildViewById(root, id) as VideoView?
                        if (video_on_boarding != null) {
                            val rootView = root as ConstraintLayout
                            binding = VideoOnBoardingBinding(
                                rootView,
                                cl_video,
                                iv_video_block,
                                tv,
                                video_on_boarding
                            )
                            // Runs after onCreate, so title already holds the argument value.
                            binding.tvOnBoardingTitle.setText(title)
                            val video = binding.videoOnBoarding
                            // Any exception from the video setup is swallowed. The page still
                            // returns its view, only without a playable video.
                            try {
                                video.setVideoURI(Uri.parse("android.resource://com.samsung.hwmobile/$imageRes"))
                                video.requestFocus()
                                video.setOnPreparedListener(VideoPreparedListener(this))
                            } catch (e: Exception) {
                            }
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when a findChildViewById call returns null. getResourceName turns the
        // failing id into its full resource name for the message.
        val missingId = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    /**
     * After a pause the video seeks to 10 ms and starts again. This check runs before the started
     * check, so on the first resume it does nothing because seekOnResume is still false.
     */
    override fun onResume() {
        super.onResume()

        try {
            if (seekOnResume) {
                seekOnResume = false
                binding.videoOnBoarding.seekTo(10)
                binding.videoOnBoarding.start()
            }

            if (!started) {
                started = true

                if (!isFirst) {
                    binding.videoOnBoarding.start()
                    // The no-argument Handler uses the current thread's looper, so l_2(12, this)
                    // runs 100 ms later on the main thread.
                    Handler().postDelayed(l_2(12, this), 100)
                }
            }
        } catch (e: Exception) {
            // Video 가 오류 날 경우 발생하는 문제
        }
    }

    /**
     * binding is a lateinit property, so this assumes onCreateView completed. Setting seekOnResume
     * here makes the next onResume restart from 10 ms.
     */
    override fun onPause() {
        super.onPause()

        seekOnResume = true
        binding.videoOnBoarding.pause()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
