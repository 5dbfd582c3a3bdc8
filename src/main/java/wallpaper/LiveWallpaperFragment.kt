/*
 * Shows a three-column grid of live wallpapers and hands the chosen one to the system
 * live-wallpaper screen. setupViews fills a SettingsAdapter with android.resource URIs for bundled
 * raw resources and attaches it to the list, and setupListeners then gives the adapter a
 * ScreenAction click handler. setLiveWallpaper launches the system chooser preselected with a
 * given class and marks WallPaperActivity with skipNextAd. onActivityResult shows a toast when
 * that request returns OK, and onResume calls allowNextAd for the same class.
 */
package wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.dispatch.ScreenAction
import app.settings.SettingsAdapter
import app.ui.BaseFragment
import app.ui2.ItemViewTypeLookup
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.FragmentLiveWallpaperBinding
import com.brivatro.clause.christmas.prankcall.fakecall.ui.wallpaper_act.WallPaperActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LiveWallpaperFragment :
    BaseFragment<FragmentLiveWallpaperBinding>(
        LiveWallpaperBindingInflater,
    ) {

    companion object {
        /**
         * Request code 12334 must match the check in onActivityResult, or the success toast never
         * shows. The component is built from the fragment's context, so cls is named within this
         * app's package.
         */
        @JvmStatic
        fun setLiveWallpaper(fragment: LiveWallpaperFragment, cls: Class<*>) {
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)

            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(fragment.requireContext(), cls)
            )
            // Called before leaving for the system screen; onResume calls allowNextAd for the same
            // class on every resume, including the return from this trip.
            AdsHelper.getInstance().skipNextAd(WallPaperActivity::class.java)
            fragment.startActivityForResult(intent, 12334)
        }

    }

    /**
     * Set in setupViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SettingsAdapter

    override fun setupData() {
    }

    override fun setupViews() {
        adapter = SettingsAdapter(1)
        // Each entry is an android.resource URI made of the app package followed by a raw resource
        // id.
        val items = arrayListOf(
            "android.resource://com.brivatro.clause.christmas.prankcall.fakecall/${R.raw.live1}",
            "android.resource://com.brivatro.clause.christmas.prankcall.fakecall/${R.raw.live2}",
            "android.resource://com.brivatro.clause.christmas.prankcall.fakecall/${R.raw.live3}",
            "",
            "android.resource://com.brivatro.clause.christmas.prankcall.fakecall/${R.raw.live4}",
            "android.resource://com.brivatro.clause.christmas.prankcall.fakecall/${R.raw.live5}",
            "android.resource://com.brivatro.clause.christmas.prankcall.fakecall/${R.raw.live6}",
            "android.resource://com.brivatro.clause.christmas.prankcall.fakecall/${R.raw.live7}",
            "android.resource://com.brivatro.clause.christmas.prankcall.fakecall/${R.raw.live8}",
            "android.resource://com.brivatro.clause.christmas.prankcall.fakecall/${R.raw.live9}",
            "",
            "android.resource://com.brivatro.clause.christmas.prankcall.fakecall/${R.raw.live10}",
            "android.resource://com.brivatro.clause.christmas.prankcall.fakecall/${R.raw.live11}",
            "android.resource://com.brivatro.clause.christmas.prankcall.fakecall/${R.raw.live12}",
            "android.resource://com.brivatro.clause.christmas.prankcall.fakecall/${R.raw.live13}",
            "android.resource://com.brivatro.clause.christmas.prankcall.fakecall/${R.raw.live14}",
            "android.resource://com.brivatro.clause.christmas.prankcall.fakecall/${R.raw.live15}",
            "",
            "android.resource://com.brivatro.clause.christmas.prankcall.fakecall/${R.raw.live16}",
            "android.resource://com.brivatro.clause.christmas.prankcall.fakecall/${R.raw.live17}",
        )
        adapter.setItems(items)
        // Three columns; ItemViewTypeLookup decides how many columns each item spans.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        gridLayoutManager.spanSizeLookup = ItemViewTypeLookup(this, 2)
        binding.list.layoutManager = gridLayoutManager
        binding.list.setHasFixedSize(false)
        binding.list.adapter = adapter
    }

    override fun setupListeners() {
        // Reads the adapter field, so setupViews must have run first.
        adapter.clickListener = (
            ScreenAction(this, 7)
        )
    }

    /**
     * The annotation matches the deprecated member being overridden, which avoids a deprecation
     * warning.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request sent from setLiveWallpaper is handled; any other result only reaches
        // the superclass.
        if (requestCode == 12334) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.string_changed_successfully),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AdsHelper.getInstance().allowNextAd(WallPaperActivity::class.java)
    }

}
