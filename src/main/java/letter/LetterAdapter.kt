/*
 * Shows a list of Letter items in a RecyclerView, drawing each row with one of five layouts.
 * getItemViewType turns a letter's type into a view type. onCreateViewHolder inflates the matching
 * layout and wraps it in the holder class for that type. onBindViewHolder then writes the letter's
 * description into that holder's edt_description field. The list lives in letters, which the other
 * methods read by position, so its size and order must match what the RecyclerView was last told.
 */
package letter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LetterBinding
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.utils.LineEditText
import util.ViewBinder

class LetterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; a changed id
     * must agree in both places.
     */
    val viewTypeOne = 1
    val viewTypeTwo = 2
    val viewTypeThree = 3
    val viewTypeFour = 4
    val viewTypeFive = 5

    /**
     * Callers replace this list wholesale; nothing here notifies the RecyclerView, so a new list
     * shows only after the caller signals the change.
     */
    var letters = listOf<Letter>()

    override fun getItemCount(): Int = letters.size

    /**
     * Types 1 to 4 keep their own layout; any other value, such as 0 or 7, falls to view type 5.
     */
    override fun getItemViewType(position: Int): Int {
        val letter = letters[position]
        return when (letter.type) {
            1 -> viewTypeOne
            2 -> viewTypeTwo
            3 -> viewTypeThree
            4 -> viewTypeFour
            else -> viewTypeFive
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = letters[position]
        val text = item.description
        // The holder class follows the view type chosen in onCreateViewHolder, so the final branch
        // only sees LetterHolderFive; a holder of any other class would fail the cast.
        when (holder) {
            is LetterHolderOne -> (holder.binding.edtDescription as LineEditText).setText(text)
            is LetterHolderTwo -> (holder.binding.edtDescription as LineEditText).setText(text)
            is LetterHolderThree -> (holder.binding.edtDescription as LineEditText).setText(text)
            is LetterHolderFour -> (holder.binding.edtDescription as LineEditText).setText(text)
            else -> ((holder as LetterHolderFive).binding.edtDescription as LineEditText).setText(text)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            viewTypeOne -> {
                // attachToRoot is false because the RecyclerView adds the row itself; the layout
                // root must be a ConstraintLayout or the later cast throws.
                val view = inflater.inflate(R.layout.item_letter_1, parent, false)
                // Each of the five layouts must contain edt_description as a LineEditText; if it
                // is absent, the exception message names the missing resource.
                val text = ViewBinder.findChildViewById(R.id.edt_description, view) as LineEditText?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.edt_description)
                    )
                // The first LetterBinding argument runs from 0 to 4 across the five branches, one
                // less than the view type.
                LetterHolderOne(LetterBinding(0, text, view as ConstraintLayout))
            }

            viewTypeTwo -> {
                val view = inflater.inflate(R.layout.item_letter_2, parent, false)
                val text = ViewBinder.findChildViewById(R.id.edt_description, view) as LineEditText?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.edt_description)
                    )
                LetterHolderTwo(LetterBinding(1, text, view as ConstraintLayout))
            }

            viewTypeThree -> {
                val view = inflater.inflate(R.layout.item_letter_3, parent, false)
                val text = ViewBinder.findChildViewById(R.id.edt_description, view) as LineEditText?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.edt_description)
                    )
                LetterHolderThree(LetterBinding(2, text, view as ConstraintLayout))
            }

            viewTypeFour -> {
                val view = inflater.inflate(R.layout.item_letter_4, parent, false)
                val text = ViewBinder.findChildViewById(R.id.edt_description, view) as LineEditText?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.edt_description)
                    )
                LetterHolderFour(LetterBinding(3, text, view as ConstraintLayout))
            }

            else -> {
                // Reached for view type 5 and for any view type not matched above.
                val view = inflater.inflate(R.layout.item_letter_5, parent, false)
                val text = ViewBinder.findChildViewById(R.id.edt_description, view) as LineEditText?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.edt_description)
                    )
                LetterHolderFive(LetterBinding(4, text, view as ConstraintLayout))
            }
        }
    }
}
