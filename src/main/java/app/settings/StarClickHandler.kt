/*
 * Handles a tap on one star of the rating dialog: it stores the tapped position on the owning
 * RatingDialogFragment and repaints the whole row so the pictures match that choice.
 */
package app.settings

import android.view.View
import android.widget.ImageView
import com.brivatro.clause.christmas.prankcall.fakecall.R

/** A tapped star chooses starIndex + 1 stars: it and the stars before it are filled. */
class StarClickHandler(
    val owner: RatingDialogFragment,
    val starIndex: Int,
    val stars: Array<ImageView>,
    val star: ImageView
) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.starIndex = starIndex
        // If index 2 is tapped, images 0, 1 and 2 get ic_rate and every later one gets ic_normal.
        stars.forEachIndexed { index, image ->
            image.setImageResource(if (index <= starIndex) R.drawable.ic_rate else R.drawable.ic_normal)
        }
    }
}
