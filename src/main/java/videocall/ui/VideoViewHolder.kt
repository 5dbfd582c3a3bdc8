/*
 * Finds a video row's thumbnail, name, selection marker and root layout once, when the holder is
 * created. Later binding then reuses these references each time the row is recycled.
 */
package videocall.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brivatro.clause.christmas.prankcall.fakecall.R

class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.img_video)
    val nameView: TextView = itemView.findViewById(R.id.tv_name)
    val selectView: AppCompatImageView = itemView.findViewById(R.id.iv_select)
    val rootLayout: ConstraintLayout = itemView.findViewById(R.id.ll_root)
}
