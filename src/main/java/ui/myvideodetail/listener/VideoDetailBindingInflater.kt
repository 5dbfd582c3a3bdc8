/*
 * Inflates the video detail layout and builds its binding by looking up sixteen child views by ID.
 * Each lookup result is cast to a nullable widget type and has to be non-null before the next
 * lookup runs, so the nested checks follow a fixed order and the first missing view ends the
 * chain. The shared variable i always holds the ID being looked up, and the final exception uses
 * it to name the missing view. The binding is constructed and returned only when all sixteen
 * lookups succeed.
 */
package ui.myvideodetail.listener

import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import com.google.android.material.slider.Slider
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.brivatro.clause.christmas.prankcall.fakecall.R
import app.ui.binding.ActivityMyVideoDetailBinding
import util.ViewBinder

/**
 * As a function object it can be passed wherever a (LayoutInflater) ->
 * ActivityMyVideoDetailBinding factory is expected, or called directly as
 * VideoDetailBindingInflater(inflater).
 */
object VideoDetailBindingInflater : (LayoutInflater) -> ActivityMyVideoDetailBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMyVideoDetailBinding {
        // With a null parent and attachToRoot false, inflate returns the layout's root view
        // without attaching it to any hierarchy.
        val rootView = inflater.inflate(R.layout.activity_my_video_detail,null,false)

        val id1 = R.id.btn_back
        // i is reassigned before every later lookup, so when the chain stops it holds the ID that
        // was not found; for example, if btn_play_pause is absent, i equals R.id.btn_play_pause
        // when the exception is built.
        var i = id1
        // Casting to a nullable type lets a null result pass through as null, but a view of a
        // different class throws ClassCastException here instead of reaching the missing-view
        // exception.
        val btnBack = ViewBinder.findChildView(i,rootView) as ImageButton?
        if (btnBack != null){
            val id2 = R.id.btn_next
            i = id2
            val btnNext = ViewBinder.findChildView(id2,rootView) as ImageButton?
            if (btnNext != null){
                val id3 = R.id.btn_play_pause
                i = id3
                val btnPlayPause = ViewBinder.findChildView(id3,rootView) as ImageButton?
                if (btnPlayPause != null){

                    val id4 = R.id.btn_previous
                    i = id4
                    val btnPrevious = ViewBinder.findChildView(id4,rootView) as ImageButton?
                    if (btnPrevious != null){

                        val id5 = R.id.btn_toggle_volume
                        i = id5
                        val btnToggleVolume = ViewBinder.findChildView(id5,rootView) as ImageButton?
                        if (btnToggleVolume != null){

                            val id6 = R.id.ll_control
                            i = id6
                            val llControl = ViewBinder.findChildView(id6,rootView) as ConstraintLayout?
                            if (llControl != null){

                                val id7 = R.id.ll_control_video
                                i = id7
                                val llControlVideo = ViewBinder.findChildView(id7,rootView) as ConstraintLayout?
                                if (llControlVideo != null){

                                    val id8 = R.id.ll_delete
                                    i = id8
                                    val llDelete = ViewBinder.findChildView(id8,rootView) as LinearLayoutCompat?
                                    if (llDelete != null){

                                        val id9 = R.id.ll_share
                                        i = id9
                                        val llShare = ViewBinder.findChildView(id9,rootView) as LinearLayoutCompat?
                                        if (llShare != null){

                                            val id10 = R.id.pb_Loading
                                            i = id10
                                            val pbLoading = ViewBinder.findChildView(id10,rootView) as CircularProgressBar?
                                            if (pbLoading != null){

                                                val id11 = R.id.player_view
                                                i = id11
                                                val playerView = ViewBinder.findChildView(id11,rootView) as PlayerView?
                                                if (playerView != null){

                                                    val id12 = R.id.seekBar_volume
                                                    i = id12
                                                    val seekBarVolume = ViewBinder.findChildView(id12,rootView) as Slider?
                                                    if (seekBarVolume != null){

                                                        val id13 = R.id.toolbar
                                                        i = id13
                                                        // The toolbar has to be present for the binding to
                                                        // be built, yet it is not among the arguments passed
                                                        // to the binding below.
                                                        val toolbar = ViewBinder.findChildView(id13,rootView) as RelativeLayout?
                                                        if (toolbar != null){

                                                            val id14 = R.id.tv_duration
                                                            i = id14
                                                            val tvDuration = ViewBinder.findChildView(id14, rootView) as TextView?
                                                            if (tvDuration != null){

                                                                val id15 = R.id.tv_name
                                                                i = id15
                                                                val tvName = ViewBinder.findChildView(id15, rootView) as TextView?
                                                                if (tvName != null){

                                                                    val id16 = R.id.tv_time_running
                                                                    i = id16
                                                                    val tvTimeRunning = ViewBinder.findChildView(id16, rootView) as TextView?
                                                                    if (tvTimeRunning != null){

                                                                        // Arguments are positional, so their order must
                                                                        // match the binding constructor's parameters. The
                                                                        // cast requires the layout's top-level view to be a
                                                                        // ConstraintLayout, or ClassCastException is thrown.
                                                                        return ActivityMyVideoDetailBinding(
                                                                            rootView as ConstraintLayout,btnBack,btnNext,
                                                                            btnPlayPause,btnPrevious,btnToggleVolume,llControl,llControlVideo,llDelete,
                                                                            llShare,pbLoading,playerView,seekBarVolume,
                                                                            tvDuration,tvName,tvTimeRunning
                                                                        )

                                                                    }

                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the stored ID into
        // its full resource name, so the message ends in something like package:id/btn_next.
        throw NullPointerException(
            "Missing required view with ID: ${
                rootView.resources.getResourceName(
                    i
                )
            }"
        )
    }
}
