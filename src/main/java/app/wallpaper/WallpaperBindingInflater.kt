package app.wallpaper

import android.view.LayoutInflater
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.FragmentWallpaperBinding
import kotlin.jvm.functions.Function1

@Suppress("FunctionName")
object WallpaperBindingInflater : Function1<LayoutInflater, FragmentWallpaperBinding> by FragmentWallpaperBinding::inflate
