/*
 * Robolectric tests of the call from scheduling to hang-up. They cover VideoCallService ringing
 * after its timer, the ringing and answered states of the video and voice screens, and the sound,
 * vibration and torch settings. They also cover screen recording into a my_video row sized from
 * the camera profile, and the release of both players on destroy. Screens are driven through the
 * Flow helpers, and settings are kept in call_pref.
 */
package app.flow

import android.app.Activity
import android.content.Intent
import android.media.CamcorderProfile
import android.os.Environment
import android.view.View
import app.model.Video
import app.ui.binding.ActivityVoiceCallDetailBinding
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.service.ScreenCaptureService
import com.brivatro.clause.christmas.prankcall.fakecall.service.VideoCallService
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocalldetail.VideoCallDetailActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.voicecall.VoiceCallDetailActivity
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.MyVideoViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CallRingTest {
    /**
     * A type 1 video, so its uriImage is a picture key rather than a path. Its name is what the
     * saved preference, the recorded row and the downloaded clip's file name are checked against.
     */
    private val santa = Video(id = 3, name = "Santa", uriImage = "1", uriVideo = "file:///santa.mp4", type = 1)
    private fun callIntent(cls: Class<*>) = Intent(Flow.app, cls).putExtra("video", santa)

    private fun ring(extra: Intent.() -> Unit = {}): Intent? {
        // The service gets the video and a 200 ms timer; extra adds the voice flag when a test
        // asks for it.
        val intent = Intent(Flow.app, VideoCallService::class.java).putExtra("video", santa).putExtra("timer", 200L)
        Robolectric.buildService(VideoCallService::class.java, intent.apply(extra)).create().startCommand(0, 1)
        // Sleeps one second of real time (40 x 25 ms), well past the 200 ms timer, before asking
        // for the started activity.
        repeat(40) { Thread.sleep(25) }
        // Returns null when nothing was started.
        return shadowOf(Flow.app as android.app.Application).nextStartedActivity
    }

    @Test
    fun serviceRingsTheVideoCallAfterItsTimer() {
        val call = ring()!!
        // The ring opens the video call screen with the same video, and the service records it in
        // call_pref under video_call.
        assertEquals(VideoCallDetailActivity::class.java.name, call.component!!.className)
        assertEquals(santa, call.getSerializableExtra("video"))
        assertTrue(Flow.app.getSharedPreferences("call_pref", 0).getString("video_call", "")!!.contains("Santa"))
    }

    @Test
    fun serviceRingsTheVoiceCallWhenAsked() {
        // The voice extra alone switches the ring to the voice call screen.
        assertEquals(VoiceCallDetailActivity::class.java.name, ring { putExtra("voice", true) }!!.component!!.className)
    }

    @Test
    fun eachRingEffectFollowsItsSetting() {
        // commit writes synchronously, so the screen sees the sound setting off when it starts:
        // the ringtone stays silent while vibration still runs.
        Flow.app.getSharedPreferences("call_pref", 0).edit().putBoolean("is_sound", false).commit()
        val call = Flow.start(VideoCallDetailActivity::class.java, callIntent(VideoCallDetailActivity::class.java))
        assertFalse(call.mediaPlayer.isPlaying)
        assertTrue(call.vibrationTask.isRunning)
    }

    @Test
    fun voiceAcceptStartsTheCallAndDeclineGoesHome() {
        val voice = Flow.start(VoiceCallDetailActivity::class.java, callIntent(VoiceCallDetailActivity::class.java))
        val binding = voice.binding as ActivityVoiceCallDetailBinding
        // Ringing plays the ringtone. Accepting stops it, shows the chronometer, hides the accept
        // button and starts the call's player. Declining then opens MainActivity and finishes the
        // voice screen.
        assertTrue(voice.mediaPlayer.isPlaying)
        binding.imgAccept.performClick()
        assertEquals(View.VISIBLE, binding.chronometer.visibility)
        assertEquals(View.GONE, binding.imgAccept.visibility)
        assertFalse(voice.mediaPlayer.isPlaying)
        assertTrue(voice.player.playWhenReady)
        binding.imgDecline.performClick()
        assertEquals(MainActivity::class.java.name, Flow.next(voice)!!.component!!.className)
        assertTrue(voice.isFinishing)
    }

    @Test
    fun voiceHangUpEndsInPlaceThenHomeGoesHome() {
        val voice = Flow.start(VoiceCallDetailActivity::class.java, callIntent(VoiceCallDetailActivity::class.java))
        val binding = voice.binding as ActivityVoiceCallDetailBinding
        binding.imgAccept.performClick()
        // The imgSpeaker click ends the answered call in place: the home button appears while the
        // screen stays open, and only tapping it goes home.
        binding.imgSpeaker.performClick()
        assertTrue(binding.btnHome.isShown && !voice.isFinishing)
        binding.btnHome.performClick()
        assertEquals(MainActivity::class.java.name, Flow.next(voice)!!.component!!.className)
        assertTrue(voice.isFinishing)
    }

    @Test
    fun unansweredVoiceCallCloses() {
        val voice = Flow.start(VoiceCallDetailActivity::class.java, callIntent(VoiceCallDetailActivity::class.java))
        // With no answer, the ringing screen has closed itself after Flow.idle(4).
        Flow.idle(4)
        assertTrue(voice.isFinishing)
    }

    @Test
    fun recordingEndsAsAMyVideoRow() {
        grantFeaturePermissions()
        Flow.sounds()
        val controller = Robolectric.buildActivity(VideoCallDetailActivity::class.java, callIntent(VideoCallDetailActivity::class.java))
        val call = controller.setup().get()
        // The media player's shadow emulates the platform's handling of calls made in the wrong
        // state.
        shadowOf(call.mediaPlayer).invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE
        Flow.idle()
        // Recording asks for screen capture with a result. The test grants it with RESULT_OK and
        // an empty Intent, after which ScreenCaptureService must be the next started service.
        Flow.click(call, R.id.btn_record)
        val capture = shadowOf(call).nextStartedActivityForResult
        shadowOf(call).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        val recorder = shadowOf(Flow.app as android.app.Application).nextStartedService
        assertEquals(ScreenCaptureService::class.java.name, recorder.component!!.className)
        // Taken from the activity's own store, so it is the same view model the screen uses.
        val vm = ViewModelProvider(call)[MyVideoViewModel::class.java]
        val rows = vm.myVideoLiveData
        // observeForever keeps the LiveData active, so its query keeps running after the screen is
        // gone.
        rows.observeForever { }
        // Destroying the screen ends the recording. The test then polls up to 40 settle(1) rounds
        // until the LiveData holds a row.
        controller.pause().stop().destroy()
        repeat(40) { if ((rows.value as List<*>?).isNullOrEmpty()) settle(1) }
        // Expects exactly one row, named after the video and of type path, whose pathVideo ends
        // with the child name the service was given. Both players must end released.
        val saved = (rows.value as List<*>).single() as app.model.MyVideo
        assertEquals("Santa", saved.name)
        assertEquals("path", saved.type)
        assertTrue(saved.pathVideo.endsWith(recorder.getStringExtra("child")!!))
        assertTrue(call.player.isReleased)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(call.mediaPlayer).state)
    }

    /** A 1080x2400 phone whose camera records at most 1920x1080. */
    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun recordingIsSizedWithinTheCameraProfile() {
        // Sets up one camera with a high-quality profile of 1920x1080, which the service reads to
        // size the recording.
        ShadowCamera.addCameraInfo(0, android.hardware.Camera.CameraInfo())
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
            ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_HIGH, 2, 2, 8_000_000, 30, 1920, 1080, 3, 96_000, 48_000, 2))
        // These are the extras the service reads: the capture result code and data, and child, the
        // output file name.
        val intent = Intent(Flow.app, ScreenCaptureService::class.java)
            .putExtra("resultCode", Activity.RESULT_OK).putExtra("data", Intent()).putExtra("child", "call.mp4")
        val service = Robolectric.buildService(ScreenCaptureService::class.java, intent).create().startCommand(0, 1).get()
        val recorder = shadowOf(service.mediaRecorder)
        // The 360x800 dp screen at xxhdpi is 1080x2400 px, a ratio of 0.45. Scaled so its long
        // side matches the profile's 1920, the width is 1920 x 0.45 = 864.
        assertEquals(864 to 1920, recorder.videoWidth to recorder.videoHeight)
    }

    @Test
    fun voiceCallPlaysADownloadedClipFromItsFileAndReleasesItsPlayers() {
        // The bytes only make the file exist at the path the voice screen checks for a clip named
        // after the video. The test then expects the player's media item to point at this file
        // rather than at uriVideo.
        val file = File(Environment.getExternalStorageDirectory(), "Download/CallSanta194/Video/Santa")
        file.parentFile!!.mkdirs()
        file.writeBytes(byteArrayOf(1, 2, 3))
        Flow.sounds()
        val controller = Robolectric.buildActivity(VoiceCallDetailActivity::class.java, callIntent(VoiceCallDetailActivity::class.java))
        val voice = controller.setup().get()
        assertEquals(file.path, voice.player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Destroying the screen must release the call's player and take the ringtone MediaPlayer
        // to END.
        controller.pause().stop().destroy()
        assertTrue(voice.player.isReleased)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(voice.mediaPlayer).state)
    }

    private val cameraManager get() = Flow.app.getSystemService(android.hardware.camera2.CameraManager::class.java)

    /** A phone with a flash, its torch's states as a call screen sets them each second. */
    private fun torchWhileRinging(flashlight: Boolean): List<Boolean> {
        // Declares a flash and, if no camera exists, adds camera 0, so the screen has a torch to
        // switch.
        shadowOf(Flow.app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FLASH, true)
        if (cameraManager.cameraIdList.isEmpty()) shadowOf(cameraManager).addCamera("0", org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics())
        Flow.app.getSharedPreferences("call_pref", 0).edit().putBoolean("is_flashlight", flashlight).commit()
        val call = Flow.start(VideoCallDetailActivity::class.java, callIntent(VideoCallDetailActivity::class.java))
        // Takes one torch reading after each of four Flow.idle() calls, then one more after
        // decline, five in all.
        val states = (1..4).map { Flow.idle(); shadowOf(cameraManager).getTorchMode("0") == true }
        call.findViewById<View>(R.id.img_decline).performClick()
        return states + (shadowOf(cameraManager).getTorchMode("0") == true)
    }

    @Test
    fun torchFlashesWhileRingingAndIsOffAfterDecline() {
        val states = torchWhileRinging(true)
        // With the flashlight setting on, the ringing readings include both on and off, and the
        // torch ends off. With it off, every reading is off.
        assertTrue(states.dropLast(1).containsAll(listOf(true, false)))
        assertFalse(states.last())
        assertEquals(listOf(false), torchWhileRinging(false).distinct())
    }

    @Test
    fun videoCallAnsweredPlaysSantasVideo() {
        val call = Flow.start(VideoCallDetailActivity::class.java, callIntent(VideoCallDetailActivity::class.java))
        assertTrue(call.mediaPlayer.isPlaying)
        call.findViewById<View>(R.id.img_accept).performClick()
        assertFalse(call.mediaPlayer.isPlaying)
        assertTrue(call.player.playWhenReady)
        // Answering stops the ringtone, plays the video on repeat, shows the player, call controls
        // and chronometer, and hides the ringing views.
        assertEquals(androidx.media3.common.Player.REPEAT_MODE_ALL, call.player.repeatMode)
        listOf(R.id.player_view, R.id.ll_control_call, R.id.view_chronometer).forEach { assertTrue(call.findViewById<View>(it).isShown) }
        listOf(R.id.img_accept, R.id.img_decline, R.id.tv_name, R.id.tv_calling).forEach { assertFalse(call.findViewById<View>(it).isShown) }
    }

    @Test
    fun videoCallDeclineGoesHomeAndStopsTheCallService() {
        // The activity manager's shadow reports VideoCallService as running, so a running-service
        // check finds it. Decline is expected to stop the service before going home.
        val running = android.app.ActivityManager.RunningServiceInfo().apply {
            service = android.content.ComponentName(Flow.app, VideoCallService::class.java)
        }
        shadowOf(Flow.app.getSystemService(android.app.ActivityManager::class.java)).setServices(listOf(running))
        val call = Flow.start(VideoCallDetailActivity::class.java, callIntent(VideoCallDetailActivity::class.java))
        call.findViewById<View>(R.id.img_decline).performClick()
        assertEquals(VideoCallService::class.java.name, shadowOf(call).nextStoppedService.component!!.className)
        assertEquals(MainActivity::class.java.name, Flow.next(call)!!.component!!.className)
        assertTrue(call.isFinishing)
    }
}
