/*
 * Feeds a list of MyVideo records into a RecyclerView. onCreateViewHolder inflates the row layout
 * and checks every required child, and onBindViewHolder copies one record's name, date, thumbnail,
 * check icon and edit visibility into the row. The record list is shared and changed in place.
 * setCheckboxesVisible and deselectAll flip a flag on every record and notify each row, so the
 * next bind redraws it. The activity's click listener reads the same list to select every item or
 * to collect the checked ones.
 */
package app.videocall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.MyVideo
import app.ui.binding.ItemMyVideoBinding
import app.ui2.ChatClickListener
import util.ViewBinder
import com.bumptech.glide.Glide
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideo.MyVideoActivity

class MyVideoAdapter(
    val context: MyVideoActivity,
    val videos: ArrayList<MyVideo>,
    val listener: MyVideoActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectable: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated against the parent with attachToRoot false, so the RecyclerView gets
        // correct layout params and attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_video, parent, false)
        // Each lookup casts with as T?, so an absent view reaches the elvis and throws the named
        // NullPointerException, while a view of another class throws ClassCastException instead.
        val imgVideo = ViewBinder.findChildViewById(R.id.img_video, view) as ImageView?
            ?: throw missingView(view, R.id.img_video)
        val ivSelect = ViewBinder.findChildViewById(R.id.iv_select, view) as AppCompatImageView?
            ?: throw missingView(view, R.id.iv_select)
        // ll_image and ll_root are checked for presence only, and the binding never keeps them.
        ViewBinder.findChildViewById(R.id.ll_image, view) as CardView?
            ?: throw missingView(view, R.id.ll_image)
        ViewBinder.findChildViewById(R.id.ll_root, view) as ConstraintLayout?
            ?: throw missingView(view, R.id.ll_root)
        val tvDescription = ViewBinder.findChildViewById(R.id.tv_description, view) as TextView?
            ?: throw missingView(view, R.id.tv_description)
        val tvName = ViewBinder.findChildViewById(R.id.tv_name, view) as TextView?
            ?: throw missingView(view, R.id.tv_name)
        // The inflated root must itself be a ConstraintLayout or this cast fails.
        val binding = ItemMyVideoBinding(view as ConstraintLayout, imgVideo, ivSelect, tvDescription, tvName)
        return MyVideoViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val realHolder = (holder as MyVideoViewHolder)
        val video = videos[position]
        val binding = realHolder.binding
        binding.tvName.text = video.name
        // TextView runs a marquee only while selected, so these two lines matter only where the
        // layout sets marquee ellipsizing.
        binding.tvName.isSelected = true
        binding.tvDescription.isSelected = true
        binding.tvDescription.text = video.date
        // For type "path", uriImage holds a code for a bundled drawable. "7" loads ic_grinch, and
        // any code outside "1" to "10", such as "11", falls back to ic_noel_1.
        if (video.type == "path") {
            Glide.with(binding.imgVideo).load(
                when (video.uriImage) {
                    "1" -> {
                        R.drawable.ic_noel_1
                    }

                    "2" -> {
                        R.drawable.ic_noel_2
                    }

                    "3" -> {
                        R.drawable.ic_noel_3
                    }

                    "4" -> {
                        R.drawable.ic_noel_4
                    }

                    "5" -> {
                        R.drawable.ic_frogen_dance
                    }

                    "6" -> {
                        R.drawable.ic_frogen
                    }

                    "7" -> {
                        R.drawable.ic_grinch
                    }

                    "8" -> {
                        R.drawable.ic_mrs_claus
                    }

                    "9" -> {
                        R.drawable.ic_the_witch
                    }

                    "10" -> {
                        R.drawable.ic_the_witch_2
                    }

                    else -> {
                        R.drawable.ic_noel_1
                    }
                }
            ).into(binding.imgVideo)
        } else {
            // Any other type hands uriImage to Glide as a loadable string.
            Glide.with(binding.imgVideo).load(video.uriImage).into(binding.imgVideo)
        }
        // Both branches here and below set the state because rows are recycled. Without the else,
        // a reused row would keep the previous record's check mark or icon visibility.
        if (video.isChecked) {
            binding.ivSelect.setImageResource(R.drawable.ic_checked)
        } else {
            binding.ivSelect.setImageResource(R.drawable.ic_normal)
        }
        if (video.isEditable) {
            binding.ivSelect.visibility = View.VISIBLE
        } else {
            binding.ivSelect.visibility = View.GONE
        }

        // A fresh listener is made on each bind and captures the position at bind time together
        // with the holder.
        binding.root.setOnClickListener(
            ChatClickListener(
                this,
                position,
                realHolder,
                1
            )
        )
    }

    override fun getItemCount() = videos.size

    fun setCheckboxesVisible(visible: Boolean) {
        // Sets isEditable on every record and notifies each row, and onBindViewHolder turns that
        // flag into the select icon's visibility.
        videos.forEach {
            val index = videos.indexOf(it)
            it.isEditable = visible
            notifyItemChanged(index)
        }
    }

    fun getSelectedVideos(): ArrayList<MyVideo> {
        // Returns a new list in adapter order, empty when nothing is checked. It holds the same
        // record objects, so changing one changes the adapter's data.
        val videoList = ArrayList<MyVideo>()
        videos.forEach {
            if (it.isChecked) {
                videoList.add(it)
            }
        }
        return videoList
    }

    fun deselectAll() {
        // Clears isChecked on every record and redraws each row, so every select icon falls back
        // to ic_normal.
        videos.forEach {
            val index = videos.indexOf(it)
            it.isChecked = false
            notifyItemChanged(index)
        }
    }

    /**
     * Builds the exception without throwing it, so each call site throws it on the elvis path.
     * getResourceName gives the package:type/name form of the id.
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
