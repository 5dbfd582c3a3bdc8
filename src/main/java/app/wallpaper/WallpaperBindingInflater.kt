/*
 * Exposes the wallpaper fragment binding's inflate function as a named object that BaseFragment
 * can take.
 */
package app.wallpaper

import android.view.LayoutInflater
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.FragmentWallpaperBinding

@Suppress("FunctionName")
object WallpaperBindingInflater : Function1<LayoutInflater, FragmentWallpaperBinding> by FragmentWallpaperBinding::inflate
