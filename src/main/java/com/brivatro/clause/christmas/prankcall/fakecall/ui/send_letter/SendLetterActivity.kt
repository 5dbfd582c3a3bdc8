/*
 * Runs the letter screen: a looping background track whose on/off state comes from the
 * "is_music_main" preference, a spinner of twelve wish strings, and a ViewPager2 of letter pages
 * built by getLettersForCategory. setupViews creates the MediaPlayer, and every later use of it
 * checks isInitialized, so lifecycle callbacks that arrive before then do nothing. setupData fills
 * the pager with category 0 and starts an interstitial load when none is cached. The buttons pass
 * fixed int codes to SendLetterClickListener or ScreenAction.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.send_letter

import android.media.MediaPlayer
import android.view.View
import android.widget.AdapterView
import androidx.viewpager2.adapter.LetterPageCallback
import config.AdConfig
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import letter.Letter
import letter.LetterAdapter
import letter.SendLetterBindingInflater
import letter.SendLetterClickListener
import app.bootstrap.HiltActivityWrapper
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.ActivitySendLetterBinding as SendLetterBinding
import android.content.Context
import android.content.Intent
import app.ads.cache.InterstitialSlotCallback
import app.preferences.CallPreferences
import app.videocall.setup.VideoItem
import app.videocall.setup.VideoItemAdapter
import app.dispatch.ScreenAction
import views.click as setOnClick

class SendLetterActivity :
    HiltActivityWrapper<SendLetterBinding>(
        9, SendLetterBindingInflater
    ) {

    /**
     * Created in setupViews; the other members check isInitialized before touching it.
     */
    lateinit var mediaPlayer: MediaPlayer
    /**
     * Defaults to true and is overwritten from the preference in setupViews. onResume reads it,
     * and updateMusicState never changes it.
     */
    var isMusicOn = true

    /**
     * Must be assigned before setupViews reads prefs, or the lateinit access throws.
     */
    lateinit var preferenceHelper: CallPreferences
    lateinit var adapter: LetterAdapter
    lateinit var dropDownListAdapter: VideoItemAdapter


    companion object {
        fun newIntent(context: Context) = Intent(context, SendLetterActivity::class.java)
    }

    override fun setupViews() {
        // A missing preference counts as music on.
        isMusicOn = preferenceHelper.prefs.getBoolean("is_music_main", true)

        // MediaPlayer.create returns a prepared player, so start() can be called without
        // prepare(). isLooping makes the track restart when it reaches its end.
        mediaPlayer = MediaPlayer.create(this, R.raw.raw_main)
        mediaPlayer.isLooping = true

        // Applies the saved state once at startup: it either plays the track with the enabled
        // icon, or shows the disabled icon and keeps the player paused.
        updateMusicState(isMusicOn)

        // Twelve fixed entries; spinner positions 0 to 11 follow the order written here.
        dropDownListAdapter = VideoItemAdapter(
            this,
            arrayListOf(
                VideoItem(getString(R.string.string_an_iphone_15)),
                VideoItem(getString(R.string.string_a_remote_control_aircraft)),
                VideoItem(getString(R.string.string_barbie_doll_and_pet_boutique_playset)),
                VideoItem(getString(R.string.string_little_cosmetics_pretend_makeup)),
                VideoItem(getString(R.string.string_micro_mini_deluxe_kick_scooter)),
                VideoItem(getString(R.string.string_a_lego)),
                VideoItem(getString(R.string.string_become_spider_man)),
                VideoItem(getString(R.string.string_a_trip)),
                VideoItem(getString(R.string.string_meet_my_idol)),
                VideoItem(getString(R.string.string_a_remote_control_car)),
                VideoItem(getString(R.string.string_become_elsa)),
                VideoItem(getString(R.string.string_mom_becomes_gentle)),
            )
        )
        binding.spinner.adapter = dropDownListAdapter


        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The chosen position is stored on the adapter and the list is refreshed, so the
            // adapter can redraw its rows against the new selection.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // 'position' is the position of the selected item in the dropdown list
                dropDownListAdapter.selectedPosition = position
                dropDownListAdapter.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }


        // Setting position 0 on both the spinner and the adapter marks the first item right away,
        // without waiting for onItemSelected to be delivered.
        binding.spinner.setSelection(0)
        dropDownListAdapter.selectedPosition = 0
        dropDownListAdapter.notifyDataSetChanged()

    }

    /**
     * Only switches the icon and the playback. It does not write isOn to isMusicOn or to the
     * preference, so a caller that toggles music must update those itself. Before setupViews has
     * created the player, the call does nothing.
     */
    fun updateMusicState(isOn: Boolean) {
        if (::mediaPlayer.isInitialized) {
            if (isOn) {

                // Music is enabled, update UI accordingly
                binding.btnMusic.setImageResource(R.drawable.ic_enable_music)
                // Start or resume playing the music
                mediaPlayer.start()
            } else {
                // Music is disabled, update UI accordingly
                binding.btnMusic.setImageResource(R.drawable.ic_disable_music)
                // Pause the music if it is playing
                if (mediaPlayer.isPlaying) {
                    // pause is called only while the player is playing, so a stopped or
                    // never-started player is left as it is.
                    mediaPlayer.pause()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release the MediaPlayer when the activity is destroyed
        if (::mediaPlayer.isInitialized) {
            // Only the pause depends on isPlaying. stop and release run in every case, which frees
            // the native player whenever one was created.
            if (mediaPlayer.isPlaying) mediaPlayer.pause()
            mediaPlayer.stop()
            mediaPlayer.release()

        }
    }

    override fun onResume() {
        super.onResume()
        // Resume the background music when the activity is resumed
        if (::mediaPlayer.isInitialized && isMusicOn) {
            // The player is restarted only when music is on and it isn't already playing. A track
            // paused by onStop resumes from the position where it stopped.
            if (!mediaPlayer.isPlaying) {
                mediaPlayer.start()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pause the background music when the activity is stopped
        if (::mediaPlayer.isInitialized && mediaPlayer.isPlaying) {
            // Music that plays is paused on every stop, and onResume restarts it only when
            // isMusicOn is true.
            mediaPlayer.pause()
        }
    }
    override fun setupData() {

        // The pager always opens on category 0; its five letters are set before the adapter is
        // attached to viewPager.
        adapter = LetterAdapter()
        adapter.letters = getLettersForCategory(0)
        adapter.notifyDataSetChanged()
        binding.viewPager.adapter = adapter

        // An interstitial is requested only when AdConfig.interstitialAd holds none, so opening
        // this screen with one already cached doesn't fetch another. The result goes to
        // InterstitialSlotCallback(2).
        if (AdConfig.interstitialAd == null) {
            AdsHelper.getInstance().loadInterstitial(
                this@SendLetterActivity,
                getString(R.string.inter_letter),
                InterstitialSlotCallback(2)
            )
        }
    }

    override fun setupAnimations() {
        // Each SendLetterClickListener gets its own code: 0 for btnMusic, 1 for btnSend, 2 for
        // btnNext and 3 for btnSkip.
        binding.btnMusic.setOnClickListener(SendLetterClickListener(this, 0))

        // Page changes on the pager are reported to LetterPageCallback with code 2.
        binding.viewPager.registerOnPageChangeCallback(
            LetterPageCallback(
                this,
                2
            )
        )
        binding.btnSend.setOnClickListener(SendLetterClickListener(this, 1))
        binding.btnNext.setOnClickListener(SendLetterClickListener(this, 2))
        // btnPreview goes through ScreenAction with code 4 rather than SendLetterClickListener.
        binding.btnPreview.setOnClick(ScreenAction(this, 4))
        binding.btnSkip.setOnClickListener(SendLetterClickListener(this, 3))

    }

    /**
     * Returns a new list of five Letter entries numbered 1 to 5 that all share one string picked
     * by category. Categories 0 to 10 each have their own string, and any other value falls to
     * string_letter_11. For example, getLettersForCategory(3) gives five letters that all carry
     * string_letter_3, numbered 1 through 5.
     */
    fun getLettersForCategory(
        category: Int,
    ) = ArrayList<Letter>().apply {
        when (category) {
            0 -> {
                // Within a category only the number changes; the text is the same for all five
                // pages.
                add(Letter(getString(R.string.string_letter_0),1 ))
                add(Letter(getString(R.string.string_letter_0), 2))
                add(Letter(getString(R.string.string_letter_0),3))
                add(Letter(getString(R.string.string_letter_0), 4))
                add(Letter(getString(R.string.string_letter_0),5))


            }

            1 -> {
                add(Letter(getString(R.string.string_letter_1), 1))
                add(Letter(getString(R.string.string_letter_1), 2))
                add(Letter(getString(R.string.string_letter_1), 3))
                add(Letter(getString(R.string.string_letter_1), 4))
                add(Letter(getString(R.string.string_letter_1), 5))


            }

            2 -> {
                add(Letter(getString(R.string.string_letter_2), 1))
                add(Letter(getString(R.string.string_letter_2), 2))
                add(Letter(getString(R.string.string_letter_2), 3))
                add(Letter(getString(R.string.string_letter_2), 4))
                add(Letter(getString(R.string.string_letter_2), 5))

            }

            3 -> {
                add(Letter(getString(R.string.string_letter_3), 1))
                add(Letter(getString(R.string.string_letter_3), 2))
                add(Letter(getString(R.string.string_letter_3), 3))
                add(Letter(getString(R.string.string_letter_3), 4))
                add(Letter(getString(R.string.string_letter_3), 5))


            }

            4 -> {
                add(Letter(getString(R.string.string_letter_4), 1))
                add(Letter(getString(R.string.string_letter_4), 2))
                add(Letter(getString(R.string.string_letter_4), 3))
                add(Letter(getString(R.string.string_letter_4), 4))
                add(Letter(getString(R.string.string_letter_4), 5))
            }

            5 -> {
                add(Letter(getString(R.string.string_letter_5), 1))
                add(Letter(getString(R.string.string_letter_5), 2))
                add(Letter(getString(R.string.string_letter_5), 3))
                add(Letter(getString(R.string.string_letter_5), 4))
                add(Letter(getString(R.string.string_letter_5), 5))
            }

            6 -> {
                add(Letter(getString(R.string.string_letter_6), 1))
                add(Letter(getString(R.string.string_letter_6), 2))
                add(Letter(getString(R.string.string_letter_6), 3))
                add(Letter(getString(R.string.string_letter_6), 4))
                add(Letter(getString(R.string.string_letter_6), 5))
            }

            7 -> {
                add(Letter(getString(R.string.string_letter_7), 1))
                add(Letter(getString(R.string.string_letter_7), 2))
                add(Letter(getString(R.string.string_letter_7), 3))
                add(Letter(getString(R.string.string_letter_7), 4))
                add(Letter(getString(R.string.string_letter_7), 5))
            }

            8 -> {
                add(Letter(getString(R.string.string_letter_8), 1))
                add(Letter(getString(R.string.string_letter_8), 2))
                add(Letter(getString(R.string.string_letter_8), 3))
                add(Letter(getString(R.string.string_letter_8), 4))
                add(Letter(getString(R.string.string_letter_8), 5))
            }

            9 -> {
                add(Letter(getString(R.string.string_letter_9), 1))
                add(Letter(getString(R.string.string_letter_9), 2))
                add(Letter(getString(R.string.string_letter_9), 3))
                add(Letter(getString(R.string.string_letter_9), 4))
                add(Letter(getString(R.string.string_letter_9), 5))
            }

            10 -> {
                add(Letter(getString(R.string.string_letter_10), 1))
                add(Letter(getString(R.string.string_letter_10), 2))
                add(Letter(getString(R.string.string_letter_10), 3))
                add(Letter(getString(R.string.string_letter_10), 4))
                add(Letter(getString(R.string.string_letter_10), 5))
            }

            else -> {
                // Every category outside 0..10 lands here, for example 11, 42 or -1, so the method
                // never returns an empty list.
                add(Letter(getString(R.string.string_letter_11), 1))
                add(Letter(getString(R.string.string_letter_11), 2))
                add(Letter(getString(R.string.string_letter_11), 3))
                add(Letter(getString(R.string.string_letter_11), 4))
                add(Letter(getString(R.string.string_letter_11), 5))
            }
        }
    }
}
