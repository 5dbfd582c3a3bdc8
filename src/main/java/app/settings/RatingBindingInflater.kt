/*
 * Inflates the rating dialog layout and checks that each child the binding needs is present,
 * returning a RatingBinding over a ConstraintLayout root. The lookups run in a fixed order and
 * stop at the first missing view. That view's resource name goes into a NullPointerException.
 */
package app.settings

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RatingBinding
import com.brivatro.clause.christmas.prankcall.fakecall.R
import util.ViewBinder

internal fun RatingBindingInflater(inflater: LayoutInflater): RatingBinding {
  // With a null parent the root's layout params from XML are not applied; the dialog window sets
  // the size instead.
  val view = inflater.inflate(R.layout.dialog_rating, null, false)
  // Id of the required child view that is looked up next; reported if it is missing
  var missingId = R.id.btnExit
  val btnExit = ViewBinder.findChildViewById(R.id.btnExit, view) as TextView?
  if (btnExit != null) {
    missingId = R.id.btnRate
    val btnRate = ViewBinder.findChildViewById(R.id.btnRate, view) as TextView?
    if (btnRate != null) {
      missingId = R.id.img_5_star
      val img5Star = ViewBinder.findChildViewById(R.id.img_5_star, view) as ImageView?
      if (img5Star != null) {
        missingId = R.id.img_star_1
        val imgStar1 = ViewBinder.findChildViewById(R.id.img_star_1, view) as ImageView?
        if (imgStar1 != null) {
          missingId = R.id.img_star_2
          val imgStar2 = ViewBinder.findChildViewById(R.id.img_star_2, view) as ImageView?
          if (imgStar2 != null) {
            missingId = R.id.img_star_3
            val imgStar3 = ViewBinder.findChildViewById(R.id.img_star_3, view) as ImageView?
            if (imgStar3 != null) {
              missingId = R.id.img_star_4
              val imgStar4 = ViewBinder.findChildViewById(R.id.img_star_4, view) as ImageView?
              if (imgStar4 != null) {
                missingId = R.id.ivStatus
                val ivStatus = ViewBinder.findChildViewById(R.id.ivStatus, view) as ImageView?
                if (ivStatus != null) {
                  missingId = R.id.lin_star
                  // lin_star must be present but is not kept in the binding.
                  if ((ViewBinder.findChildViewById(R.id.lin_star, view) as LinearLayout?) != null) {
                    missingId = R.id.txtStatus
                    val txtStatus = ViewBinder.findChildViewById(R.id.txtStatus, view) as TextView?
                    if (txtStatus != null) {
                      // The cast assumes the layout root is a ConstraintLayout; any other root
                      // throws ClassCastException.
                      return RatingBinding(view as ConstraintLayout, btnExit, btnRate, img5Star, imgStar1,
                          imgStar2, imgStar3, imgStar4, ivStatus, txtStatus)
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
  // missingId always holds the id of the last lookup tried, e.g. if img_star_3 is absent the
  // message names img_star_3 and no later view.
  val resourceName = view.resources.getResourceName(missingId)
  throw NullPointerException("Missing required view with ID: " + resourceName)
}
