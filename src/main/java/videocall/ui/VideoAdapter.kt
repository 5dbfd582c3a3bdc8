/*
 * Shows the call-video list in a RecyclerView. submitList replaces the whole list, and
 * setSelectionMode marks which rows show a check box. Each bind installs a click listener that
 * either launches through listener or, in selection mode, toggles that video's isChecked and
 * refreshes the activity's Delete and Select-all buttons. Selection state lives on the Video
 * objects, so getSelectedVideos reads it from them.
 */
package videocall.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.model.Video
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocall.CallActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocalldetail.VideoCallDetailActivity
import com.bumptech.glide.Glide
import videocall.OnVideoItemListener

/**
 * The call videos: the create-new tile (type 0) first, then the videos. In selection mode a tap
 * checks a video the user made (type 2) instead of launching it.
 */
class VideoAdapter(val context: CallActivity, val listener: OnVideoItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val videos = ArrayList<Video>()
    var isShow = false
    var isAnimating = false
    var isReady = false
    var selectionEnabled = false

    fun submitList(list: List<Video>?) {
        videos.clear()
        // A null list empties the adapter. The caller's Video objects are held by reference, so
        // flags set here show on them too.
        videos.addAll(list ?: emptyList())
        notifyDataSetChanged()
    }

    fun setSelectionMode(enabled: Boolean) {
        selectionEnabled = enabled
        // Only user-made videos (type 2) get a check box, and leaving selection mode hides all
        // check boxes. isChecked is kept, so clearSelection is needed to reset it.
        videos.forEach { it.isEditable = enabled && it.type == 2 }
        notifyDataSetChanged()
    }

    fun setCheckboxesVisible(visible: Boolean) = setSelectionMode(visible)

    fun clearSelection() {
        videos.forEach { it.isChecked = false }
        notifyDataSetChanged()
    }

    fun deselectAll() = clearSelection()

    /**
     * Returns a new list, so later changes to the adapter's list don't alter it.
     */
    fun getSelectedVideos() = ArrayList(videos.filter { it.isChecked })

    override fun getItemCount() = videos.size

    /**
     * Type 0 is the create tile; any other video type uses view type 1.
     */
    override fun getItemViewType(position: Int) = if (videos[position].type == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
        // Both holders inflate item_video; only the holder class differs.
        return if (viewType == 0) ContactViewHolder(view) else VideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val video = videos[position]
        if (holder is VideoViewHolder) {
            holder.nameView.text = video.name
            // A Santa video (type 1) keeps its picture's key in uriImage, as the call screens read it
            val image: Any = if (video.type == 1) VideoCallDetailActivity.getImageResource(video.uriImage) else video.uriImage
            Glide.with(holder.imageView).load(image).into(holder.imageView)
            holder.selectView.visibility = if (video.isEditable) View.VISIBLE else View.GONE
            holder.selectView.setImageResource(if (video.isChecked) R.drawable.ic_checked else R.drawable.ic_normal)
        } else if (holder is ContactViewHolder) {
            holder.nameView.setText(R.string.create_video)
        }
        // The listener captures this bind's video, and a recycled row gets a fresh listener when
        // rebound. bindingAdapterPosition gives the row's current place for the refresh.
        holder.itemView.setOnClickListener {
            if (selectionEnabled) {
                // In selection mode, the create tile and Santa videos ignore taps.
                if (video.type == 2) {
                    video.isChecked = !video.isChecked
                    notifyItemChanged(holder.bindingAdapterPosition)
                    showSelectionActions()
                }
            } else {
                listener.checkAdThenLaunch(video)
            }
        }
    }

    /** As on My videos: Delete once a video is checked, Select all until all are, then Deselect all. */
    private fun showSelectionActions() {
        // With three user videos, one checked shows Delete and Select all. All three checked shows
        // Delete and Deselect all.
        val checked = videos.count { it.isChecked }
        val all = checked == videos.count { it.type == 2 }
        with(context.binding) {
            btnDelete.isVisible = checked > 0
            btnSelectAll.isVisible = !all
            btnDeSelectAll.isVisible = all
        }
    }
}
