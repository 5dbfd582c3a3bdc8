/*
 * Inflates the main activity layout without a parent and resolves its required child views one at
 * a time. It stops at the first view that is missing. If all views are found, it builds the
 * binding from the root and the views it keeps; otherwise it throws with the resource name of the
 * missing view.
 */
package app.bootstrap

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import app.ui.binding.ActivityMainBinding
import com.brivatro.clause.christmas.prankcall.fakecall.R
import util.ViewBinder

/**
 * Being a function object, this can be passed wherever a LayoutInflater-to-binding factory is
 * expected.
 */
object MainBindingInflater : (LayoutInflater) -> ActivityMainBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMainBinding {
        // Passing a null root with attachToRoot false returns the layout's own root view,
        // unattached and without parent layout params.
        val view = inflater.inflate(R.layout.activity_main, null, false)
        // Tracks the view id being looked up so a missing one can be reported
        var id = R.id.banner
        // Each failed lookup returns only from this labelled block, not from invoke, leaving id
        // set to the view that failed so the code after the block can report it.
        run missing@{
            // A view that exists but has a different type throws ClassCastException here, not the
            // missing-view error below.
            val banner = ViewBinder.findChildViewById(R.id.banner, view) as FrameLayout? ?: return@missing
            id = R.id.btnCall
            val btnCall = ViewBinder.findChildViewById(R.id.btnCall, view) as LinearLayout? ?: return@missing
            id = R.id.btnChat
            val btnChat = ViewBinder.findChildViewById(R.id.btnChat, view) as LinearLayout? ?: return@missing
            id = R.id.btnSendLetter
            val btnSendLetter = ViewBinder.findChildViewById(R.id.btnSendLetter, view) as LinearLayout? ?: return@missing
            id = R.id.btnWallpaper
            val btnWallpaper = ViewBinder.findChildViewById(R.id.btnWallpaper, view) as LinearLayout? ?: return@missing
            id = R.id.glCenter
            // Guideline, the image views and some layouts are only checked for presence; their
            // references are dropped and not passed to the binding.
            ViewBinder.findChildViewById(R.id.glCenter, view) as Guideline? ?: return@missing
            id = R.id.img_music
            val imgMusic = ViewBinder.findChildViewById(R.id.img_music, view) as ImageButton? ?: return@missing
            id = R.id.img_setting
            val imgSetting = ViewBinder.findChildViewById(R.id.img_setting, view) as ImageButton? ?: return@missing
            id = R.id.ivChat
            ViewBinder.findChildViewById(R.id.ivChat, view) as ImageView? ?: return@missing
            id = R.id.ivSendLetter
            ViewBinder.findChildViewById(R.id.ivSendLetter, view) as ImageView? ?: return@missing
            id = R.id.ivWallpaper
            ViewBinder.findChildViewById(R.id.ivWallpaper, view) as ImageView? ?: return@missing
            id = R.id.layoutChatWallpaper
            ViewBinder.findChildViewById(R.id.layoutChatWallpaper, view) as ConstraintLayout? ?: return@missing
            id = R.id.lytMain
            ViewBinder.findChildViewById(R.id.lytMain, view) as NestedScrollView? ?: return@missing
            id = R.id.native_ads
            val nativeAds = ViewBinder.findChildViewById(R.id.native_ads, view) as FrameLayout? ?: return@missing
            id = R.id.rl_native
            val rlNative = ViewBinder.findChildViewById(R.id.rl_native, view) as RelativeLayout? ?: return@missing
            id = R.id.shimmer
            // The shimmer view is not cast, so any View type is accepted for it.
            val shimmer = ViewBinder.findChildViewById(R.id.shimmer, view) ?: return@missing
            id = R.id.titleBar
            ViewBinder.findChildViewById(R.id.titleBar, view) as ConstraintLayout? ?: return@missing
            // The root itself must be a ConstraintLayout, or this cast throws.
            return ActivityMainBinding(
                view as ConstraintLayout,
                banner,
                btnCall,
                btnChat,
                btnSendLetter,
                btnWallpaper,
                imgMusic,
                imgSetting,
                nativeAds,
                rlNative,
                shimmer,
            )
        }
        // Reached only after a lookup failed; for example, a missing btnChat leaves id as
        // R.id.btnChat and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
