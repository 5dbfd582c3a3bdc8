/*
 * Only user drags are applied, so setting the slider in code leaves the player alone. The slider's
 * value goes to player.volume unchanged.
 */
package ui.myvideodetail.listener

import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideodetail.MyVideoDetailActivity
import com.google.android.material.slider.Slider

/** The volume slider of the recorded-call player: the player plays at the chosen volume. */
class VideoDetailSliderListener(val activity: MyVideoDetailActivity) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) activity.player.volume = value
    }
}
