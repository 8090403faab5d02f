/*
 * Runs a voice-search screen that listens to speech and turns the recognized text into a move to
 * SCWebViewActivity. onCreate binds the views by ID, applies window insets, asks for RECORD_AUDIO
 * if it is missing, and creates a SpeechRecognizer wired to the listener property. The listener's
 * callbacks switch the UI between a searching state (showSearchingState) and a retry state.
 * Recognized text goes through handleResults, which always shows it and, only for final results,
 * posts f_2 after one second. onPause stops and cancels recognition, onDestroy destroys the
 * recognizer, and onRequestPermissionsResult shows a settings dialog when the permission is
 * denied.
 */
package com.belrelor.com.belrelor.welfare.view

import androidx.core.app.ActivityCompat as ActivityHelper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.f_2
import app.login.BaseActivity
import binding.ActivitySpeechRecognitionBinding
import com.google.android.material.datepicker.ScreenClickListener
import com.samsung.hwmobile.R
import com.belrelor.com.belrelor.welfare.SCWebViewActivity
import androidx.core.content.ContextCompat as ThemeUtils
import app.zendatix.WindowInsetsHelper
import menu.LicenseMenuClickListener
import app.coroutine.CoroutineUtils
import app.common.AlertDialogBuilder
import app.util2.AppUtils
import androidx.viewbinding.ViewBindings as ViewFinder
import java.util.Locale
import java.util.Objects

class SpeechRecognitionActivity : BaseActivity() {
    lateinit var binding: ActivitySpeechRecognitionBinding
    lateinit var speechRecognizer: SpeechRecognizer
    companion object {
         /**
          * The permission requests below pass the literal 0, which equals this value.
          * onRequestPermissionsResult does not check the request code.
          */
         const val PERMISSION_REQUEST_CODE = 0

        /**
         * Returns early when the bundle is null or has no RESULTS_RECOGNITION list. Otherwise it
         * needs a first match that is neither null nor empty. The loop writes each match into the
         * text view, so the last one stays visible; with EXTRA_MAX_RESULTS 1 that is usually the
         * only one. Partial results only update the text. Final results also post f_2 with an
         * intent for SCWebViewActivity 1000 ms later.
         */
        fun handleResults(
            activity: SpeechRecognitionActivity,
            results: Bundle?,
            isPartial: Boolean
        ) {

            if (results == null || !results.containsKey(SpeechRecognizer.RESULTS_RECOGNITION)) {
                return
            }

            val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)!!
            results.toString()
            matches.toString()

            val intent = Intent(activity, SCWebViewActivity::class.java)

            if (matches[0] != null && "" != matches[0]) {
                for (result in matches) {
                    activity.binding.speechRecognitionTxt.text = result
                }

                if (!isPartial) {
                    val handler = Handler()
                    handler.postDelayed(
                        f_2(intent, 11, activity), 1000
                    )
                }
            }
        }

        /**
         * Called from onReadyForSpeech and from every loud onRmsChanged frame. It shows the
         * progress bar and the searching icon, hides the idle and retry icons, and resets the text
         * to voice_searching.
         */
        fun showSearchingState(activity: SpeechRecognitionActivity) {
            activity.binding.pbVoiceLoading.visibility = View.VISIBLE
            activity.binding.ivVoiceSearch.visibility = View.GONE
            activity.binding.ivVoiceSearching.visibility = View.VISIBLE
            activity.binding.ivVoiceSearchRetry.visibility = View.GONE
            activity.binding.speechRecognitionTxt.setText(activity.getString(R.string.voice_searching))
        }
    }

    /**
     * Logging tag passed to CoroutineUtils.log in onDestroy and onError.
     */
    val tag = "VoiceSearch"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // id follows each lookup in turn, so a missing view is reported by its own resource name
        // in the exception at the end.
        var root = layoutInflater.inflate(R.layout.activity_speech_recognition, null, false)
        var id = R.id.activity_speech_recognition_test_center_circle
        run {
            val btn_cancel = ViewFinder.findChildViewById(root, id) as ConstraintLayout?
            if (btn_cancel != null) {
                id = R.id.btn_cancel
                val iv_cancel = ViewFinder.findChildViewById(root, id) as AppCompatImageView?
                if (iv_cancel != null) {
                    id = R.id.iv_voice_search
                    val iv_voice_search = ViewFinder.findChildViewById(root, id) as ImageView?
                    if (iv_voice_search != null) {
                        id = R.id.iv_voice_search_retry
                        val iv_voice_search_retry = ViewFinder.findChildViewById(root, id) as ImageView?
                        if (iv_voice_search_retry != null) {
                            id = R.id.iv_voice_searching
                            val iv_voice_searching = ViewFinder.findChildViewById(root, id) as ImageView?
                            if (iv_voice_searching != null) {
                                id = R.id.pb_voice_loading
                                val pb_voice_loading = ViewFinder.findChildViewById(root, id) as ProgressBar?
                                if (pb_voice_loading != null) {
                                    id = R.id.speech_recognition_txt
                                    val voice_txt = ViewFinder.findChildViewById(root, id) as TextView?
                                    if (voice_txt != null) {
                                        // The layout's root must be a LinearLayout, because the
                                        // generated binding takes one.
                                        val rootView = root as LinearLayout
                                        binding = ActivitySpeechRecognitionBinding(
                                            rootView,
                                            btn_cancel,
                                            iv_cancel,
                                            iv_voice_search,
                                            iv_voice_search_retry,
                                            iv_voice_searching,
                                            pb_voice_loading,
                                            voice_txt
                                        )
                                        setContentView(rootView)
                                        // The callback paints the root white. It passes the
                                        // window's insetsController to WindowInsetsHelper.apply
                                        // only when that controller is non-null.
                                        AppUtils.applyWindowInsets(binding.root,
                                            7,
                                            { view: View ->

                                                view.setBackgroundColor(getColor(R.color.white))

                                                val controller = window.insetsController

                                                if (controller != null) {
                                                    WindowInsetsHelper.apply(
                                                        controller
                                                    )
                                                }
                                            }
                                        )
                                        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when
                                        // access is held, so any other value triggers the request.
                                        // Setup continues without waiting, and the answer arrives
                                        // in onRequestPermissionsResult.
                                        if (ThemeUtils.checkSelfPermission(
                                                this,
                                                "android.permission.RECORD_AUDIO"
                                            ) != 0
                                        ) {
                                            ActivityHelper.requestPermissions(
                                                this,
                                                arrayOf("android.permission.RECORD_AUDIO"),
                                                0
                                            )

                                        }

                                        // Builds the recognition request with the web-search
                                        // language model and the device's default language tag,
                                        // for example "ko-KR". It asks for partial results, so
                                        // onPartialResults fires while the user speaks, and caps
                                        // the result list at one entry.
                                        val intent = Intent(RecognizerIntent.ACTION_WEB_SEARCH)
                                        intent.putExtra(
                                            RecognizerIntent.EXTRA_CALLING_PACKAGE,
                                            packageName
                                        )
                                        intent.putExtra(
                                            RecognizerIntent.EXTRA_LANGUAGE,
                                            Locale.getDefault().toLanguageTag()
                                        )
                                        intent.putExtra(
                                            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                                            RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH
                                        )
                                        intent.putExtra(
                                            RecognizerIntent.EXTRA_PARTIAL_RESULTS,
                                            true
                                        )
                                        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
                                        // listener is a property initialised during construction,
                                        // so it is already non-null here, even though it is
                                        // declared further down.
                                        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)
                                        speechRecognizer.setRecognitionListener(listener)
                                        val btnCancelListener = LicenseMenuClickListener(11, this)

                                        binding.btnCancel.setOnClickListener(btnCancelListener)

                                        val speechRetryStartListener = ScreenClickListener(15, this)

                                        binding.activitySpeechRecognitionTestCenterCircle.setOnClickListener(speechRetryStartListener)

                                        // Returning here skips the missing-view exception, which
                                        // is reached only when one of the nested lookups fails.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val missingId = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    /**
     * The recognizer is destroyed before super.onDestroy(). If onCreate threw before
     * speechRecognizer was assigned, reading the lateinit property throws, and the generic
     * Exception branch catches it.
     */
    override fun onDestroy() {
        val tag = this.tag
        try {
            speechRecognizer.destroy()
        } catch (e4: IllegalArgumentException) {
            Log.getStackTraceString(e4)
            // Only the tag reaches the log. The stack trace strings built above are discarded.
            CoroutineUtils.log(tag)
        } catch (e5: Exception) {
            Log.getStackTraceString(e5)
            CoroutineUtils.log(tag)
        }

        super.onDestroy()
    }

    /**
     * stopListening and cancel run only when the device reports a recognition service.
     */
    override fun onPause() {
        super.onPause()

        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            speechRecognizer.stopListening()
            speechRecognizer.cancel()
        }
    }

    /**
     * SpeechRecognizer delivers these callbacks on the main thread, so they update views directly.
     */
    val listener = object : RecognitionListener {
        // Switches to the retry state but keeps the last text, which handleResults may have set.
        override fun onEndOfSpeech() {
            binding.pbVoiceLoading.visibility = View.INVISIBLE
            binding.ivVoiceSearch.visibility = View.GONE
            binding.ivVoiceSearching.visibility = View.GONE
            binding.ivVoiceSearchRetry.visibility = View.VISIBLE
        }

        // Whatever happens in the branch below, the handler always ends by showing the retry state
        // and the voice_search_retry text.
        override fun onError(error: Int) {
            val errTime = System.currentTimeMillis()

            if (SpeechRecognizer.ERROR_NO_MATCH == error && errTime < 500) {
                try {
                    speechRecognizer.startListening(intent)
                } catch (se: SecurityException) {
                    // The message is built from the error code. Only tag is passed to the log
                    // call, though.
                    var message = "에러 : "

                    message += when (error) {
                        SpeechRecognizer.ERROR_AUDIO -> "오디오 에러"
                        SpeechRecognizer.ERROR_CLIENT -> "클라이언트 에러"
                        SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "권한 없음"
                        SpeechRecognizer.ERROR_NETWORK -> "네트워크 에러"
                        SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "네트워크 타임아웃"
                        SpeechRecognizer.ERROR_NO_MATCH -> "단어를 찾을 수 없음"
                        SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "RECOGNIZER가 바쁨"
                        SpeechRecognizer.ERROR_SERVER -> "서버 상태 이상"
                        SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "시간 초과"
                        else -> "알 수 없는 에러"
                    }

                    CoroutineUtils.log(tag)
                }
            }

            binding.pbVoiceLoading.visibility = View.INVISIBLE
            binding.ivVoiceSearch.visibility = View.GONE
            binding.ivVoiceSearching.visibility = View.GONE
            binding.ivVoiceSearchRetry.visibility = View.VISIBLE
            binding.speechRecognitionTxt.text = getString(R.string.voice_search_retry)
        }

        override fun onPartialResults(partialResults: Bundle?) {
            // The toString result is discarded. The call only forwards the bundle to handleResults
            // as a partial result.
            Objects.toString(partialResults)
            handleResults(this@SpeechRecognitionActivity, partialResults, true)
        }

        // Final results reach handleResults with isPartial false, which is the only path that
        // posts f_2.
        override fun onResults(results: Bundle?) {
            Objects.toString(results)
            handleResults(this@SpeechRecognitionActivity, results, false)
        }

        override fun onReadyForSpeech(params: Bundle?) {
            showSearchingState(this@SpeechRecognitionActivity)
        }

        // Maps loudness to an icon. For example, rmsdB 2.5 shows ico_voice_2_1_xh and 5.0 shows
        // ico_voice_2_2_xh. A value of 12.0 first re-enters the searching state and then shows
        // ico_voice_2_3_xh.
        override fun onRmsChanged(rmsdB: Float) {
            if (rmsdB < 3.0f) {
                binding.ivVoiceSearching.setBackgroundResource(R.drawable.ico_voice_2_1_xh)
            } else if (rmsdB < 10.0f) {
                binding.ivVoiceSearching.setBackgroundResource(R.drawable.ico_voice_2_2_xh)

            } else {
                showSearchingState(this@SpeechRecognitionActivity)
                binding.ivVoiceSearching.setBackgroundResource(R.drawable.ico_voice_2_3_xh)
            }
        }

        override fun onBufferReceived(buffer: ByteArray?) {
        }

        override fun onBeginningOfSpeech() {

        }

        override fun onEvent(eventType: Int, params: Bundle?) {
            Objects.toString(params)
        }
    }

    /**
     * Reacts to any request code. An empty grantResults, which happens when the request is
     * interrupted, counts as a denial just like a refusal of the first permission.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            val dialogBuilder =
                AlertDialogBuilder.Builder(
                    this,
                    null,
                    R.string.voice_search_permission,
                    R.string.btn_go_setting_main,
                    null,
                    R.string.btn_cancel,
                    466
                )
            // Opens the app's system details screen. It then checks the permission immediately,
            // before the user has returned, and asks again if it is still missing.
            dialogBuilder.positiveAction =
                {
                    startActivity(
                        Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.fromParts("package", this@SpeechRecognitionActivity.packageName, null)
                        )
                    )

                    val context = this@SpeechRecognitionActivity

                    if (ThemeUtils.checkSelfPermission(
                            context,
                            "android.permission.RECORD_AUDIO"
                        ) != 0
                    ) {
                        ActivityHelper.requestPermissions(
                            context,
                            arrayOf("android.permission.RECORD_AUDIO"),
                            0
                        )

                    }
                }
            // Cancelling the dialog closes the activity, so the screen is never left usable
            // without the microphone permission.
            dialogBuilder.negativeAction = { finish() }
            dialogBuilder.build().show()
        }
    }
}
