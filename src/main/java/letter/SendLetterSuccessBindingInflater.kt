/*
 * Inflates the send-success screen's layout and checks its required child views one by one,
 * returning a binding of the root plus the back, home and thank buttons and the native-ad
 * containers. Each step first records the id it is about to check in missingId, so the first null
 * lookup falls out of the nested ifs and is reported by name. The success image, success label and
 * thank layout must exist but are not stored.
 */
package letter

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.ActivitySendLetterSuccessBinding
import util.ViewBinder

object SendLetterSuccessBindingInflater : (LayoutInflater) -> ActivitySendLetterSuccessBinding {
    // Inflates the layout and binds its views; throws for the first required view that is missing
    override fun invoke(inflater: LayoutInflater): ActivitySendLetterSuccessBinding {
        // Inflated without a parent, so the caller decides where the root is attached.
        val view = inflater.inflate(R.layout.activity_send_letter_success, null, false)
        var missingId = R.id.btnBack
        val btnBack = ViewBinder.findChildViewById(R.id.btnBack, view) as ImageView?
        if (btnBack != null) {
            missingId = R.id.btnHome
            val btnHome = ViewBinder.findChildViewById(R.id.btnHome, view) as ImageView?
            if (btnHome != null) {
                missingId = R.id.btnThank
                val btnThank = ViewBinder.findChildViewById(R.id.btnThank, view) as AppCompatButton?
                if (btnThank != null) {
                    missingId = R.id.imgSendSuccess
                    // Looked up as a TextView despite its image-like id; a view of an unrelated
                    // type here would make the cast fail.
                    if ((ViewBinder.findChildViewById(R.id.imgSendSuccess, view) as TextView?) != null) {
                        missingId = R.id.lblSuccess
                        if ((ViewBinder.findChildViewById(R.id.lblSuccess, view) as TextView?) != null) {
                            missingId = R.id.lytThank
                            if ((ViewBinder.findChildViewById(R.id.lytThank, view) as LinearLayout?) != null) {
                                missingId = R.id.native_ads
                                val nativeAds = ViewBinder.findChildViewById(R.id.native_ads, view) as FrameLayout?
                                if (nativeAds != null) {
                                    missingId = R.id.rl_native
                                    val rlNative = ViewBinder.findChildViewById(R.id.rl_native, view) as RelativeLayout?
                                    if (rlNative != null) {
                                        // The root must be a ConstraintLayout or this cast throws
                                        // ClassCastException.
                                        return ActivitySendLetterSuccessBinding(
                                            view as ConstraintLayout, btnBack, btnHome, btnThank, nativeAds, rlNative
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; missingId then holds the id of that first
        // absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
