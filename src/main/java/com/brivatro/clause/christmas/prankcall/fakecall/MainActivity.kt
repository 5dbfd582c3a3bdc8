/*
 * Runs the home screen of a holiday prank-call app: looping background music that the user can
 * switch on or off, with that choice kept in preferences, a native ad in the home container,
 * starter chat data seeded into the database, and buttons that open the call, chat, letter,
 * wallpaper and settings screens. The overridden setup hooks split the work. setupViews creates
 * the player that onResume, onStop, onDestroy and updateMusicState share, and setupListeners does
 * the first-run database writes on background coroutines. Ads are cached in static AdConfig
 * fields, so a later visit can rebind an ad instead of requesting it again. The companion flags
 * adsEnabled and isAllConsentDone decide whether consent listeners are registered.
 */
package com.brivatro.clause.christmas.prankcall.fakecall

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.edit
import config.AdConfig
import app.bootstrap.WifiDialogPayload
import app.bootstrap.HiltActivityWrapper
import app.click.ClickUtils
import app.bootstrap.MainBindingInflater
import app.bootstrap.MainClickListener
import app.bootstrap.MainClickListener2
import app.bootstrap.loadChatScript
import app.bootstrap.loadVideos
import app.bootstrap.santaVideos
import app.bootstrap.seedChats
import app.timestamp.ChatCompanion
import app.ui.binding.ActivityMainBinding
import app.dialog.ActionDialog
import app.language.PermissionChecker
import app.model.ChatMessage
import app.model.ChatProfile
import app.model.MessageType
import app.model.Video
import app.permission.PermissionSheets
import app.preferences.CallPreferences
import utils.ServiceUtils
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdsHelper
import com.nlbn.ads.util.AdConsentHelper
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocall.CallActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.wallpaper_act.WallPaperActivity
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.ChatViewModel
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.TextChatViewModel
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.VideoViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MainActivity : HiltActivityWrapper<ActivityMainBinding>(0, MainBindingInflater) {
    val chatViewModel: ChatViewModel by viewModels()
    val textChatViewModel: TextChatViewModel by viewModels()
    val videoViewModel: VideoViewModel by viewModels()
    /**
     * Supplies the prefs that hold the "is_music_main" flag, which setupViews reads and the music
     * button writes, and is passed to PermissionSheets.
     */
    @Inject
    lateinit var preferenceHelper: CallPreferences
    /**
     * Stays null until setupViews runs, and MediaPlayer.create returns null when it fails. Every
     * use goes through ?., so in those cases the music calls do nothing.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Mirrors the stored "is_music_main" flag, which defaults to true, and is flipped by the music
     * button.
     */
    var isMusicOn = true
    /**
     * Both lists are replaced on an IO coroutine in setupListeners and are used only there, to
     * seed the database.
     */
    private var messages: MutableList<ChatMessage> = mutableListOf()
    private var fakeProfileList: MutableList<ChatProfile> = mutableListOf()
    /**
     * Set to false while a wallpaper screen is opening and set back to true 500 ms later, so quick
     * repeat taps start only one WallPaperActivity.
     */
    var canOpenWallpapers = true

    /** The call-video inserts that loadVideos waits for. */
    val pendingTasks = mutableListOf<Job>()

    /**
     * First-run data: the character chats and their script, written under fixed ids, and the
     * Santa videos, each written once under its name.
     */
    override fun setupData() {
        seedChats()
        loadChatScript(this)
        lifecycleScope.launch { loadVideos(santaVideos(), this@MainActivity) }
    }

    override fun setupExtras() {
        // Consent is reset only when it was neither given nor declared not required, so
        // gatherConsent starts over. The home ad is loaded only in gatherConsent's callback.
        AdConsentHelper.getInstance(this).apply {
            if (!isConsentGiven() && !isConsentNotRequired()) {
                consentInformation?.reset()
            }
            gatherConsent(this@MainActivity) {
                loadAllNative()
            }
        }

    }

    override fun setupViews() {
        // The music state must be read before updateMusicState runs, because that call both sets
        // the icon and starts or pauses playback.
        isMusicOn = preferenceHelper.prefs.getBoolean("is_music_main", true)
        mediaPlayer = MediaPlayer.create(this@MainActivity, R.raw.raw_main)
        mediaPlayer?.isLooping = true

        updateMusicState(isMusicOn)
    }


    override fun onResume() {
        super.onResume()
        AdsHelper.getInstance().enableAdResume()
        // stopped is an inherited flag. When it is set, it is cleared and the home ad is bound
        // again through loadAllNative.
        if (stopped) {
            stopped = false
            loadAllNative()
        }

        // load all other ads
        if (AdConfig.nativeAdAll == null) {
            if (ServiceUtils.isNetworkAvailable(this@MainActivity) && AdConsentHelper.getInstance(this@MainActivity)
                    .canRequestAds()
            ) {
                // The ad is stored in AdConfig.nativeAdAll, so later resumes skip this request as
                // long as the field is non-null.
                AdsHelper.getInstance()
                    .loadNative(
                        this,
                        { nativeAd ->
                            AdConfig.nativeAdAll = nativeAd
                        }, getString(R.string.native_all)
                    )

            }
        }

        if (!isAllConsentDone && adsEnabled && ServiceUtils.isNetworkAvailable(this@MainActivity)) {
            PermissionChecker.adManager().setListener {
            }
        }

        // Restarts playback that onStop paused, but only when music is on, so a user who turned
        // music off stays silent.
        mediaPlayer?.let {
            if (isMusicOn && !it.isPlaying) {
                it.start()
            }
        }
    }

    /**
     * A cached AdConfig.nativeAdHome is rebound into a fresh view. Otherwise a new ad is
     * requested, and the container is hidden when ads may not be requested or there is no network.
     */
    fun loadAllNative() {
        if (AdConfig.nativeAdHome == null) {
            if (AdConsentHelper.getInstance(this@MainActivity).canRequestAds() && ServiceUtils.isNetworkAvailable(this@MainActivity)) {
                ServiceUtils.visible(binding.nativeAds)
                AdsHelper.getInstance()
                    .loadNative(
                        this@MainActivity,
                        { nativeAd ->
                            AdConfig.nativeAdHome = nativeAd
                            // The view is created only after an ad arrives. Later calls take the
                            // else branch and reuse the cached ad in a fresh view.
                            val adView = createNativeAdView()
                            binding.nativeAds.removeAllViews()
                            binding.nativeAds.addView(adView)
                            AdsHelper.getInstance().populateNativeAd(
                                AdConfig.nativeAdHome,
                                adView
                            )
                        },
                        getString(R.string.native_home)
                    )
            } else {
                ServiceUtils.hide(binding.nativeAds)
            }
        } else {
            val adView = createNativeAdView()
            // Clearing the container first keeps it at exactly one ad view, even though this runs
            // on each reload.
            binding.nativeAds.removeAllViews()
            binding.nativeAds.addView(adView)
            AdsHelper.getInstance().populateNativeAd(
                AdConfig.nativeAdHome,
                adView
            )
        }
    }

    /**
     * onStart runs before onResume, so a loadAllNative in onResume can still show or hide the
     * container after this.
     */
    override fun onStart() {
        super.onStart()
        if (AdConfig.isShowNativeHome) {
            binding.nativeAds.visibility = View.VISIBLE
        } else {
            binding.nativeAds.visibility = View.GONE
        }
    }

    override fun onStop() {
        super.onStop()
        // A player that was never started (music off) is left alone; pausing it is an invalid call.
        if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.let {
            if (it.isPlaying) it.pause()
            // The player is stopped and then released, which frees its native resources. After
            // this it cannot be started again.
            it.stop()
            it.release()
        }
    }

    /**
     * Sets both the icon and playback. Calling start on a player that is already playing just
     * keeps it playing. A pause is issued only while it plays.
     */
    fun updateMusicState(isOn: Boolean) {
        mediaPlayer?.let {
            if (isOn) {
                binding.imgMusic.setImageResource(R.drawable.ic_enable_music)
                it.start()
            } else {
                binding.imgMusic.setImageResource(R.drawable.ic_disable_music)
                if (it.isPlaying) {
                    it.pause()
                }
            }
        }
    }

    /**
     * Picks the layout from isShowFullAds and inflates it with no parent, so the caller must add
     * the view to a container.
     */
    fun createNativeAdView(): NativeAdView {
        val adView: NativeAdView
        if (AdsHelper.getInstance().isShowFullAds()) {
            adView = LayoutInflater.from(this).inflate(
                R.layout.layout_native_ads_small_full_ads_home,
                null
            ) as NativeAdView
        } else {
            adView = LayoutInflater.from(this)
                .inflate(R.layout.layout_native_ads_small_normal_home, null) as NativeAdView
        }
        return adView
    }

    override fun setupListeners() {
        // Writes Video(id = 1) each time this runs.
        videoViewModel.insertVideo(Video(id = 1))
        // With no network, ad resume is turned off and the Wi-Fi dialog is shown.
        // BadTokenException is caught in case the window can no longer show dialogs.
        if (!ServiceUtils.isNetworkAvailable(this@MainActivity)) {
            AdsHelper.getInstance().disableAdResume()
            ActionDialog(this@MainActivity, 0).apply {
                data = WifiDialogPayload(this, this@MainActivity)
            }.apply {
                try {
                    this.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                }

            }
        } else {
            if (adsEnabled) {
                // The listener only sets the shared isAllConsentDone flag to true.
                PermissionChecker.adManager().setListener {
                    isAllConsentDone = true
                }
            }

        }

        // Runs on the IO dispatcher so the database reads and writes stay off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            fakeProfileList = textChatViewModel.getChatsList()

            fakeProfileList.let {
                // Seeding happens only when no chat profiles exist, so existing chats are never
                // overwritten. On first run it writes one profile with id 1, one unread message
                // and three messages owned by profile 1: two RECEIVED and one SENT.
                if (it.isEmpty()) {
                    messages = mutableListOf(
                        ChatMessage(
                            text = "Hi Imagine Keyboard!",
                            timestamp = Date(),
                            isText = true,
                            status = MessageType.RECEIVED.type,
                            profileOwnerId = 1,
                            isStatusDone = true
                        ),
                        ChatMessage(
                            text = getString(R.string.hey_there_using_privacy_notice),
                            timestamp = Date(),
                            isText = true,
                            status = MessageType.RECEIVED.type,
                            profileOwnerId = 1,
                            isStatusDone = true
                        ),
                        ChatMessage(
                            text = "Hi Chat Prank Text Message!",
                            timestamp = Date(),
                            isText = true,
                            status = MessageType.SENT.type,
                            profileOwnerId = 1,
                            isStatusDone = true
                        )
                    )
                    fakeProfileList = mutableListOf(
                        ChatProfile(
                            id = 1,
                            title = "Imagine Keyboard",
                            description = "Smooth Typing",
                            time = "09:05",
                            richMediaUrl = "ic_call_chat_one",
                            messageType = MessageType.RECEIVED.type,
                            hasUnread = true,
                            unreadCount = 1,
                            chatMessages = messages
                        )
                    )
                    textChatViewModel.insertAll(fakeProfileList)

                    // Messages are written one by one after their profile has been inserted.
                    fakeProfileList.forEach {
                        it.chatMessages.forEach {
                            textChatViewModel.insertMessage(it)
                        }
                    }
                }
            }

        }

        CoroutineScope(Dispatchers.IO).launch {
            // Copies whatever the text-chat list holds into the chat profiles, and only while that
            // table is empty.
            if (chatViewModel.getAllChatProfiles().isEmpty()) {
                chatViewModel.insertAllChatProfiles(textChatViewModel.getChatsList())
            }
        }
    }

    override fun setupAnimations() {
        // Calls go through openScreen("call"), chat and letters open directly.
        ClickUtils.setOnSingleClickListener(binding.btnCall, MainClickListener2(this, 0))

        ClickUtils.setOnSingleClickListener(binding.btnChat, MainClickListener2(this, 1))

        ClickUtils.setOnSingleClickListener(binding.btnSendLetter, MainClickListener2(this, 2))

        binding.btnWallpaper.setOnClickListener(MainClickListener(this, 0))

        // Flips the flag, updates the icon and playback, and stores the flag. commit = true writes
        // it synchronously, before the edit block returns.
        binding.imgMusic.setOnClickListener {
            isMusicOn = !isMusicOn
            updateMusicState(isMusicOn)
            preferenceHelper.prefs.edit(commit = true) { putBoolean("is_music_main", isMusicOn) }
        }

        binding.imgSetting.setOnClickListener(MainClickListener(this, 2))

        // Replaces the default back action, so back never closes the screen directly and always
        // asks first.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog(this@MainActivity)
            }
        })
    }

    private fun showExitDialog(activity: MainActivity) {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_exit_app)

        dialog.apply {
            window!!.setBackgroundDrawableResource(R.color.transparent)
            // Not cancelable, so back and outside taps can't dismiss the dialog. Only its two
            // buttons close it.
            setCancelable(false)
        }

        // btnNo only dismisses. btnYes is the one that calls finishAffinity.
        val btnNo = dialog.findViewById<TextView>(R.id.btnNo)
        val btnYes = dialog.findViewById<TextView>(R.id.btnYes)

        // OnClick listeners
        btnNo.setOnClickListener {
            dialog.dismiss()
        }

        btnYes.setOnClickListener {
            // Finishes this activity together with every activity below it in the same task.
            activity.finishAffinity()
        }

        dialog.show()
    }

    /**
     * If storage, notification or overlay permission is missing, only the permission sheets are
     * shown, with empty callbacks, and the requested screen is not opened, so the user must tap
     * again. Otherwise "call" opens CallActivity and any other string opens WallPaperActivity. For
     * example, two wallpaper taps 200 ms apart open one screen.
     */
    fun openScreen(screen: String) {
        when {
            !PermissionChecker.isStorageGranted(this) || !PermissionChecker.isNotificationGranted(this) || !Settings.canDrawOverlays(this) -> {
                PermissionSheets.show(supportFragmentManager, this, preferenceHelper, {}, {}, {}, {})
            }

            else -> {
                if (screen == "call") {
                    startActivity(CallActivity.newInstance(this))
                } else {
                    if(canOpenWallpapers) {
                        canOpenWallpapers = false
                        startActivity(
                            Intent(
                                this@MainActivity,
                                WallPaperActivity::class.java
                            )
                        )
                        // allow opening the screen again after a short delay
                        binding.btnWallpaper.postDelayed({
                            canOpenWallpapers = true
                        }, 500)
                    }
                }
            }
        }

    }


    /**
     * The flags are static, so every instance shares them. isAllConsentDone starts as true and
     * this code only ever sets it to true, so onResume registers its listener only after something
     * else clears the flag.
     */
    companion object : ChatCompanion {
        fun createIntent(context: Context) = Intent(context, MainActivity::class.java)

        var adsEnabled = true
        var isAllConsentDone = true
    }
}
