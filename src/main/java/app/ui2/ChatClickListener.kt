/*
 * Handles a row tap for one of two lists, chosen by mode: mode 0 handles ChatAdapter chat rows and
 * any other mode handles MyVideoAdapter rows. Both paths clear an adapter flag to block repeat
 * taps. They open the target directly when under 15000 ms have passed since the last recorded ad
 * time, when ads cannot be requested, or when a call is active or interstitials are off. Otherwise
 * they show an interstitial with a callback that carries the tap time and the target. After a tap,
 * an ActivityTask for the adapter is posted 1000 ms later. In edit mode, a video tap instead
 * toggles that video's selection and updates MyVideoActivity's buttons.
 */
package app.ui2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import config.AdConfig
import app.model.MyVideo
import app.tasks.ActivityTask
import utils.ServiceUtils
import app.videocall.MyVideoAdapter
import app.videocall.MyVideoViewHolder
import app.videocall.VideoCallUpdateTask
import com.nlbn.ads.util.AdConsentHelper
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.chat.TextChatActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideo.MyVideoActivity


/**
 * adapter and holder must be the types that mode expects, or the casts throw. position is fixed
 * when the row is bound.
 */
class ChatClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val holder: RecyclerView.ViewHolder,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val chatAdapter = adapter as ChatAdapter
                // Taps are ignored while the flag is false. It is cleared here before anything
                // else runs.
                if (chatAdapter.isClickChat) {
                    chatAdapter.isClickChat = false

                    val chat = chatAdapter.listChat[position]
                    val activity = chatAdapter.listener as TextChatActivity
                    val currentTimeMillis = System.currentTimeMillis()
                    // Suppose the last chat ad was at t=100000. A tap at 110000 gives a difference
                    // of 10000, which is under 15000, so the chat opens directly. A tap at 120000
                    // gives 20000 and moves on to the consent and network check.
                    if (currentTimeMillis - AdConfig.lastChatAdTime < 15000L) {
                        activity.openChat(chat)
                    } else if (AdConsentHelper.getInstance(activity).canRequestAds() &&
                        ServiceUtils.isNetworkAvailable(activity)
                    ) {
                        // An active call, as stored in the activity's preferences, or disabled
                        // interstitials skip the ad.
                        if (!activity.preferenceHelper.isCall() && AdConfig.isInterstitialEnabled) {
                            // The tap time, activity and chat are handed to ChatAdCallback.
                            AdsHelper.getInstance().showInterstitial(
                                activity,
                                AdConfig.interstitialAd,
                                ChatAdCallback(currentTimeMillis, activity, chat, 0)
                            )
                        } else {
                            activity.openChat(chat)
                        }
                    } else {
                        activity.openChat(chat)
                    }
                    ((holder as ChatViewHolder).binding.container as ConstraintLayout)
                        .postDelayed(ActivityTask(chatAdapter, 4), 1000L)
                }
            }
            else -> {
                val videoAdapter = adapter as MyVideoAdapter
                val videoHolder = holder as MyVideoViewHolder
                // Edit mode is checked before the selectable flag, so in edit mode a tap only
                // toggles selection.
                val isEditable = videoAdapter.videos[position].isEditable
                val videos = videoAdapter.videos
                if (isEditable) {
                    // Flips the checked state and shows the matching icon.
                    videos[position].isChecked = !videos[position].isChecked
                    if (videos[position].isChecked) {
                        videoHolder.binding.ivSelect.setImageResource(R.drawable.ic_checked)
                    } else {
                        videoHolder.binding.ivSelect.setImageResource(R.drawable.ic_normal)
                    }

                    // The number of selected videos decides which of three button layouts applies.
                    val size = videoAdapter.getSelectedVideos().size
                    val context = videoAdapter.context
                    // With nothing selected, delete and share are hidden and select-all is shown.
                    if (size == 0) {
                        with((context as MyVideoActivity).binding) {
                            llSample.visibility = View.GONE
                            btnClose.visibility = View.VISIBLE
                            btnDelete.visibility = View.GONE
                            btnShare.visibility = View.GONE
                            btnSelectAll.visibility = View.VISIBLE
                            btnDeSelectAll.visibility = View.GONE
                        }
                    } else if (size == videos.size) {
                        // When every video is selected, deselect-all replaces select-all. For
                        // example, 3 of 3 checked gives size == videos.size.
                        with((context as MyVideoActivity).binding) {
                            llSample.visibility = View.GONE
                            btnClose.visibility = View.VISIBLE
                            btnDelete.visibility = View.VISIBLE
                            btnShare.visibility = View.VISIBLE
                            btnSelectAll.visibility = View.GONE
                            btnDeSelectAll.visibility = View.VISIBLE
                        }
                    } else {
                        // With a partial selection, delete and share are shown.
                        with((context as MyVideoActivity).binding) {
                            llSample.visibility = View.GONE
                            btnClose.visibility = View.VISIBLE
                            btnDelete.visibility = View.VISIBLE
                            btnShare.visibility = View.VISIBLE
                            // With a partial selection, btnSelectAll is only shown when
                            // btnDeSelectAll is hidden; otherwise its current state is kept.
                            if (btnDeSelectAll.visibility == View.GONE) {
                                btnSelectAll.visibility = View.VISIBLE
                            }
                        }
                    }
                } else if (videoAdapter.selectable) {
                    // This flag plays the same blocking role as isClickChat. The delayed
                    // ActivityTask is posted for this adapter.
                    videoAdapter.selectable = false

                    val myVideo: MyVideo = videos[position]
                    val activity: MyVideoActivity = videoAdapter.listener as MyVideoActivity
                    val currentTimeMillis = System.currentTimeMillis()
                    // Uses the same 15000 ms window, measured against the last video ad time.
                    if (currentTimeMillis - AdConfig.lastVideoAdTime < 15000L) {
                        activity.openDetail(myVideo, position)
                    } else if (AdConsentHelper.getInstance(activity).canRequestAds() &&
                        ServiceUtils.isNetworkAvailable(activity)
                    ) {
                        if (!activity.preferenceHelper.isCall() && AdConfig.isInterstitialEnabled) {
                            // The tap time, activity, video and its position are handed to
                            // VideoCallUpdateTask.
                            AdsHelper.getInstance().showInterstitial(
                                activity,
                                AdConfig.interstitialAd,
                                VideoCallUpdateTask(currentTimeMillis, activity, myVideo, position)
                            )
                        } else {
                            activity.openDetail(myVideo, position)
                        }
                    } else {
                        activity.openDetail(myVideo, position)
                    }
                    videoHolder.binding.root.postDelayed(ActivityTask(videoAdapter, 6), 1000L)
                }
            }
        }
    }

}
