/*
 * Shows a wallpaper picker as a three-column grid of drawable ids with native ad slots between
 * them. On tap it stores the chosen drawable and opens its preview. setupViews must run before
 * setupListeners, because both use the lateinit adapter.
 */
package app.wallpaper

import app.settings.SettingsAdapter
import app.ui.BaseFragment
import com.brivatro.clause.christmas.prankcall.fakecall.R
import dagger.hilt.android.AndroidEntryPoint
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.FragmentWallpaperBinding
import com.brivatro.clause.christmas.prankcall.fakecall.ui.preview.PreviewWallpaperActivity

@AndroidEntryPoint
class WallpaperFragment : BaseFragment<FragmentWallpaperBinding>(WallpaperBindingInflater) {

    lateinit var adapter: SettingsAdapter


    override fun setupViews() {
        adapter = SettingsAdapter(2)
        // -111 marks a native ad slot in the grid
        adapter.setItems(
            arrayListOf(
                R.drawable.ic_1, R.drawable.ic_2, R.drawable.ic_3, -111,
                R.drawable.ic_4, R.drawable.ic_5, R.drawable.ic_6, R.drawable.ic_7,
                R.drawable.ic_8, R.drawable.ic_9, -111,
                R.drawable.ic_10, R.drawable.ic_11, R.drawable.ic_12, R.drawable.ic_13,
                R.drawable.ic_14, R.drawable.ic_15, -111,
                R.drawable.ic_16, R.drawable.ic_17, R.drawable.ic_18, R.drawable.ic_19,
                R.drawable.ic_20,
            )
        )
        val layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(requireContext(), 3)
        // Ad slots take all three spans, so the list lays out as 3 images, an ad, two rows of 3,
        // an ad, two rows of 3, an ad, then rows of 3 and 2.
        layoutManager.spanSizeLookup = object :
            androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    -111 -> 3
                    else -> 1
                }
            }
        }

        binding.rcWallpaper.layoutManager = layoutManager
        binding.rcWallpaper.setHasFixedSize(false)
        binding.rcWallpaper.adapter = adapter
    }

    override fun setupListeners() {
        // A null item is ignored. Otherwise the drawable id is passed to
        // callPreferences.setImageWallpaper, a toast confirms the change, and the id goes to the
        // preview under the key wallpaper.
        adapter.onItemClick = {
            it?.let {
                callPreferences.setImageWallpaper(it)
                toast(getString(R.string.change_wallpaper))
                startActivity(android.content.Intent(requireContext(), PreviewWallpaperActivity::class.java).putExtra("wallpaper", it))
            }
        }
    }

    /**
     * No toolbar setup for this screen.
     */
    override fun setupToolbar() = Unit
}
