package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.wallpaper.WallpaperFragment
import wallpaper.LiveWallpaperFragment

/** The wallpaper screen's pages: the picture grid first, then the live wallpapers. */
class WallpaperPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) WallpaperFragment() else LiveWallpaperFragment()
}
