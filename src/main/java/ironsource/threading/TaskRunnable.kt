package ironsource.threading

import android.webkit.WebView
import callback.ValueConsumer
import com.facebook.internal.x_2
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail.TextChatDetailActivity
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.d1_2
import com.vungle.ads.f0_2
import com.vungle.ads.i0_2
import com.vungle.ads.i1_2
import com.vungle.ads.internal.load.h_2
import com.vungle.ads.internal.u0_2
import com.vungle.ads.internal.ui.l_2
import com.vungle.ads.j0_2
import com.vungle.ads.r0_2
import com.vungle.ads.v2_2
import java.io.Serializable
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CountDownLatch
import app.model.TextChat
import payload.PayloadHandler

/**
 * One Runnable serves many actions. kind picks the action, and first and second are cast to the
 * types that action expects, so a wrong pairing fails with ClassCastException when run, not when
 * built.
 */
class TaskRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    /**
     * Kinds from 5 up pass nullable casts, so nulls reach the callee unchanged, and any kind above
     * 15 takes the last branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val runnable = first as Runnable
                val latch = second as CountDownLatch
                // If the wrapped runnable throws, the latch step after it never runs.
                runnable.run()
                x_2(latch, 28).run()
            }
            1 -> {
                val ad = first as LevelPlayNativeAd
                val error = second as IronSourceError?
                ad.c?.onAdLoadFailed(ad, error)
            }
            2 -> {
                val testSuiteView = first as com.ironsource.mediationsdk.testSuite.a_2
                val activity = second as TestSuiteActivity
                testSuiteView.c?.addView(testSuiteView.d)
                activity.container.addView(testSuiteView.c)
            }
            3 -> {
                val bridge = first as com.ironsource.mediationsdk.testSuite.e.b_2
                val script = second as String
                // The script runs in the current page through a javascript: URL, so it must be
                // passed without that prefix.
                bridge.c.loadUrl("javascript:$script")
            }
            4 -> {
                val activity = first as TextChatDetailActivity
                val textChat = second as TextChat
                // Reveal the scripted message matching the given one, stamped with the current time
                for (message in activity.textChats) {
                    if (message.id != textChat.id) {
                        continue
                    }
                    activity.mediaPlayer.start()
                    // The time is 24-hour, so 9:05 PM becomes 21:05.
                    val formattedTime = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))
                    message.time = formattedTime
                    val displayedChats = activity.displayedChats
                    displayedChats.add(message)
                    // After the add, the new item is last, so a size of 4 gives position 3.
                    activity.textChatAdapter.notifyItemInserted(displayedChats.size - 1)
                    activity.binding.rvChat.scrollToPosition(displayedChats.size - 1)
                    // Only the first message with a matching id is shown, and with no match there
                    // is no sound and no change.
                    break
                }
            }
            5 -> BiddingBaseManager.b(first as BiddingBaseManager?, second as String?)
            6 -> BiddingBaseManager.c(first as BiddingBaseManager?, second as BiddingSignals?)
            7 -> ShowOperationState.a(first as ShowOperationState?, second as UnityAds.UnityAdsShowCompletionState?)
            8 -> ShowOperationState.b(first as ShowOperationState?, second as String?)
            9 -> f0_2.b(first as f0_2?, second as v2_2?)
            10 -> i0_2.a(first as j0_2?, second as v2_2?)
            11 -> d1_2.b(first as i1_2?, second as v2_2?)
            12 -> u0_2.a(first as r0_2?, second as v2_2?)
            13 -> h_2.a(first as h_2?, second as com.vungle.ads.internal.load.a_2?)
            14 -> PayloadHandler.handle(first as PayloadHandler?, second as Serializable?)
            15 -> com.vungle.ads.internal.platform.b_2.a(
                first as com.vungle.ads.internal.platform.b_2?,
                second as ValueConsumer?
            )
            else -> l_2.b(first as l_2?, second as WebView?)
        }
    }
}
