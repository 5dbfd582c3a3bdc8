/*
 * Hosts a two-tab wallpaper screen: setupData puts a WallpaperPagerAdapter on the pager and ties
 * it to the tab strip with TabLayoutMediator, and setupAnimations wires the back button.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.wallpaper_act

import adapters.WallpaperPagerAdapter

import app.bootstrap.HiltActivityWrapper

import com.google.android.material.tabs.TabLayoutMediator
import com.brivatro.clause.christmas.prankcall.fakecall.R

import databinding.WallpaperActivityBinding

class WallPaperActivity :
    HiltActivityWrapper<WallpaperActivityBinding>(17, WallpaperActivityBinding::inflate) {

    companion object {
        /**
         * Position of the first tab, the one titled my_wallpaper.
         */
        const val defaultTab = 0
    }

    lateinit var adapter: WallpaperPagerAdapter
    override fun setupData() {
        adapter = WallpaperPagerAdapter(this)
        binding.pager.adapter = adapter

        // Runs after the pager's adapter is set, since TabLayoutMediator.attach needs it;
        // positions other than 0 and 1 would get no title.
        TabLayoutMediator(
            binding.tab,
            binding.pager
        ) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.my_wallpaper)
                }

                1 -> {
                    tab.text = getString(R.string.pre_set_wallpaper)
                }

            }
        }.attach()
    }

    override fun setupAnimations() {
        binding.buttonBack.setOnClickListener {
            finishAfterTransition()
        }
    }
}
