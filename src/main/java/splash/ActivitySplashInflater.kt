/*
 * Inflates the splash layout with no parent and builds an ActivitySplashBinding from its children.
 * Each required view is looked up in turn. The first one missing stops the search, and its
 * resource name goes into a NullPointerException. tv_start must exist but is not passed to the
 * binding.
 */
package splash

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import util.ViewBinder
import com.brivatro.clause.christmas.prankcall.fakecall.R
import app.ui.binding.ActivitySplashBinding

object ActivitySplashInflater : (LayoutInflater) -> ActivitySplashBinding {
    override fun invoke(inflater: LayoutInflater): ActivitySplashBinding {
        val root = inflater.inflate(R.layout.activity_splash, null, false)
        // id always holds the id being looked up at that moment, so the error message names the
        // view that failed.
        var id = R.id.ic_logo
        val icLogo = ViewBinder.findChildView(id, root) as ImageView?
        if (icLogo != null) {
            id = R.id.load_file
            val loadFile = ViewBinder.findChildView(id, root) as ProgressBar?
            if (loadFile != null) {
                id = R.id.tv_load_ads
                val tvLoadAds = ViewBinder.findChildView(id, root) as TextView?
                if (tvLoadAds != null) {
                    id = R.id.tv_logo
                    val tvLogo = ViewBinder.findChildView(id, root) as TextView?
                    if (tvLogo != null) {
                        id = R.id.tv_start
                        if ((ViewBinder.findChildView(id, root) as TextView?) != null) {
                            // The root is cast with `as`, so a layout whose root is not a
                            // RelativeLayout fails with ClassCastException.
                            return ActivitySplashBinding(root as RelativeLayout, icLogo, loadFile, tvLoadAds, tvLogo)
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
