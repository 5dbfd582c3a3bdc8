/*
 * Inflates the send-letter screen's layout and looks up each required child view in a fixed order,
 * then returns a binding holding the root and the views it keeps. Before each lookup the id about
 * to be checked is stored in missingId. When a lookup returns null, the nested ifs fall through to
 * the end, and the exception names exactly that view. The next and previous buttons are checked
 * for presence only and are not passed to the binding.
 */
package letter

import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.ActivitySendLetterBinding
import util.ViewBinder

object SendLetterBindingInflater : (LayoutInflater) -> ActivitySendLetterBinding {
    // Inflates the layout and binds its views; throws for the first required view that is missing
    override fun invoke(inflater: LayoutInflater): ActivitySendLetterBinding {
        // A null parent with attachToRoot false means the root is not attached anywhere and its
        // layout params are not resolved against a parent; the caller must attach it, for example
        // through setContentView.
        val view = inflater.inflate(R.layout.activity_send_letter, null, false)
        // Seeded with the first id so that a missing back button is reported even though no other
        // id has been recorded yet.
        var missingId = R.id.btn_back
        val btnBack = ViewBinder.findChildViewById(R.id.btn_back, view) as ImageButton?
        if (btnBack != null) {
            missingId = R.id.btn_next
            // Required to exist but not kept, since the binding constructor takes no next-button
            // argument.
            if ((ViewBinder.findChildViewById(R.id.btn_next, view) as ImageButton?) != null) {
                missingId = R.id.btnPreview
                val btnPreview = ViewBinder.findChildViewById(R.id.btnPreview, view) as TextView?
                if (btnPreview != null) {
                    missingId = R.id.btn_previous
                    if ((ViewBinder.findChildViewById(R.id.btn_previous, view) as ImageButton?) != null) {
                        missingId = R.id.btnSend
                        val btnSend = ViewBinder.findChildViewById(R.id.btnSend, view) as AppCompatButton?
                        if (btnSend != null) {
                            missingId = R.id.img_music
                            val imgMusic = ViewBinder.findChildViewById(R.id.img_music, view) as ImageButton?
                            if (imgMusic != null) {
                                missingId = R.id.lytMain
                                val lytMain = ViewBinder.findChildViewById(R.id.lytMain, view) as ConstraintLayout?
                                if (lytMain != null) {
                                    missingId = R.id.lytSample
                                    val lytSample = ViewBinder.findChildViewById(R.id.lytSample, view) as LinearLayout?
                                    if (lytSample != null) {
                                        missingId = com.ironsource.sdk.mediation.R.id.spinner
                                        val spinner = ViewBinder.findChildViewById(com.ironsource.sdk.mediation.R.id.spinner, view) as Spinner?
                                        if (spinner != null) {
                                            missingId = R.id.toolbar
                                            val toolbar = ViewBinder.findChildViewById(R.id.toolbar, view) as RelativeLayout?
                                            if (toolbar != null) {
                                                missingId = R.id.view_pager_letter
                                                val viewPagerLetter = ViewBinder.findChildViewById(R.id.view_pager_letter, view) as ViewPager2?
                                                if (viewPagerLetter != null) {
                                                    // The root is cast to ConstraintLayout, so a layout
                                                    // whose top element is another type fails here with
                                                    // ClassCastException rather than with the
                                                    // missing-view message.
                                                    return ActivitySendLetterBinding(
                                                        view as ConstraintLayout, btnBack, btnPreview, btnSend,
                                                        imgMusic, lytMain, lytSample, spinner, toolbar, viewPagerLetter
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
        // getResourceName returns the full package:type/entry form. If lytSample were absent,
        // missingId would still hold R.id.lytSample and the message would end in id/lytSample.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
