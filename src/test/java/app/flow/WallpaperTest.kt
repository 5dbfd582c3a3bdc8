/*
 * Tests the wallpaper screen's two tabs. On the static tab, a grid item opens a preview that
 * applies a drawable as the home wallpaper. On the live tab, an item stores a video path and hands
 * off to the system live-wallpaper chooser. Applied static wallpapers are read back from
 * ShadowWallpaperManager's private static homeScreenResId field, and live playback is checked by
 * creating MyWallpaperService's engine directly and inspecting its player. The ad test writes
 * static AdConfig fields and resets them in finally, because they are shared state.
 */
package app.flow

import android.app.WallpaperManager
import android.view.SurfaceView
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.WallpaperFragment
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.service.MyWallpaperService
import com.brivatro.clause.christmas.prankcall.fakecall.service.MyWallpaperService2
import com.brivatro.clause.christmas.prankcall.fakecall.ui.preview.PreviewWallpaperActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.wallpaper_act.WallPaperActivity
import databinding.WallpaperActivityBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import wallpaper.LiveWallpaperFragment
import wallpaper.video.VideoWallpaperEngine

@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    private fun wallpapers(tab: Int): WallPaperActivity {
        // Tab 0 holds the static grid and tab 1 the live grid; the settle lets the chosen page's
        // fragment create its list.
        val screen = Flow.fromHome(R.id.btnWallpaper) as WallPaperActivity
        (screen.binding as WallpaperActivityBinding).pager.currentItem = tab
        settle()
        return screen
    }

    /** The resource Robolectric's wallpaper manager was last given for the home screen. */
    private fun homeScreenResource() = org.robolectric.shadows.ShadowWallpaperManager::class.java
        .getDeclaredField("homeScreenResId").apply { isAccessible = true }.getInt(null)

    /**
     * Takes the first fragment whose view holds the wanted grid, since more than one page fragment
     * can be attached.
     */
    private fun grid(screen: WallPaperActivity, id: Int): RecyclerView =
        screen.supportFragmentManager.fragments.first { it.view?.findViewById<RecyclerView>(id) != null }
            .requireView().findViewById(id)

    @Test
    fun gridListsTheWallpapersAndApplyingOneSetsIt() {
        val screen = wallpapers(0)
        val tabs = (screen.binding as WallpaperActivityBinding).tab
        assertEquals(listOf(screen.getString(R.string.my_wallpaper), screen.getString(R.string.pre_set_wallpaper)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val list = grid(screen, R.id.rcWallpaper)
        assertEquals(23, list.adapter!!.itemCount)
        Flow.clickRow(list, 0)
        val preview = Flow.follow(screen) as PreviewWallpaperActivity
        // Row 0 is the ic_1 drawable.
        assertEquals(R.drawable.ic_1, preview.wallpaperResId)
        Flow.click(preview, R.id.btnApply)
        assertEquals(R.drawable.ic_1, homeScreenResource())
        assertEquals(preview.getString(R.string.wallpaper_has_been_updated), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCachedAdFillsTheGridsAdSlot() {
        // Turns the grid's ad slot on and caches a stub NativeAd whose destroy does nothing.
        config.AdConfig.nativeWallpaper1 = true
        config.AdConfig.nativeWallpaperAd = object : com.google.android.gms.ads.nativead.NativeAd() { override fun destroy() {} }
        try {
            val list = grid(wallpapers(0), R.id.rcWallpaper)
            // Laid out by hand so holders exist for the positions looked up below.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            // Position 3 is the ad slot, which must show the cached ad.
            val slot = list.findViewHolderForAdapterPosition(3) as app.wallpaper.NativeAdViewHolder
            assertEquals(android.view.View.VISIBLE, slot.binding.nativeAds.visibility)
        } finally {
            config.AdConfig.nativeWallpaper1 = false
            config.AdConfig.nativeWallpaperAd = null
        }
    }

    @Test
    fun previewWithoutAWallpaperAppliesNothing() {
        val preview = Flow.start(PreviewWallpaperActivity::class.java)
        Flow.click(preview, R.id.btnApply)
        // coerceAtLeast(0) folds a negative id into 0, so "nothing applied" reads as 0 either way.
        assertEquals(0, WallpaperManager.getInstance(preview).getWallpaperId(WallpaperManager.FLAG_SYSTEM).coerceAtLeast(0))
        // No toast means nothing claimed success.
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun chosenLiveWallpaperIsStoredAndItsEnginePlaysIt() {
        val screen = wallpapers(1)
        // Row 1 is the R.raw.live2 video.
        Flow.clickRow(grid(screen, R.id.rcLiveWallpaper), 1)
        val chooser = Flow.next(screen)!!
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        // The chosen path is stored in "call_pref" under "live_wallpaper" and ends with the raw
        // resource id.
        val path = Flow.app.getSharedPreferences("call_pref", 0).getString("live_wallpaper", null)!!
        assertTrue(path.endsWith("/${R.raw.live2}"))
        val service = Robolectric.buildService(MyWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine() as VideoWallpaperEngine
        // Creating the engine with a surface must load the stored path and set the player to play
        // once it is ready.
        engine.onCreate(SurfaceView(Flow.app).holder)
        assertEquals(path, engine.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(engine.player!!.playWhenReady)
    }

    @Test
    fun secondLiveWallpaperAsksForTheOtherService() {
        val screen = wallpapers(1)
        // The permission is granted first, then the system's setWallpaperComponent is called
        // through reflection to make MyWallpaperService the current live wallpaper.
        shadowOf(Flow.app as android.app.Application).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT")
        WallpaperManager::class.java.getMethod("setWallpaperComponent", android.content.ComponentName::class.java)
            .invoke(WallpaperManager.getInstance(screen), android.content.ComponentName(screen, MyWallpaperService::class.java))
        Flow.clickRow(grid(screen, R.id.rcLiveWallpaper), 2)
        val chooser = Flow.next(screen)!!
        // With the first service already active, picking row 2 must ask the chooser for
        // MyWallpaperService2.
        val asked = chooser.getParcelableExtra<android.content.ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!
        assertEquals(MyWallpaperService2::class.java.name, asked.className)
    }
}
