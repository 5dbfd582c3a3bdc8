/*
 * Looks up the views of one received-message row once, when the holder is created, so
 * TextChatAdapter can bind them without searching again.
 */
package textchat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.brivatro.clause.christmas.prankcall.fakecall.R
import de.hdodenhof.circleimageview.CircleImageView

class ReceiverMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Every property is non-null, so if item_receiver lacks any of these IDs, creating the holder
     * throws.
     */
    val avatar: CircleImageView = itemView.findViewById(R.id.img_avatar)
    val avatarImage: ImageView = itemView.findViewById(R.id.img_avatar_img)
    val messageText: TextView = itemView.findViewById(R.id.tv_message)
    val messageImage: ShapeableImageView = itemView.findViewById(R.id.img_message)
    val avatarLayout: ConstraintLayout = itemView.findViewById(R.id.ll_avatar)
    /**
     * Both time views get the same text, and TextChatAdapter shows the bottom one only for
     * messages that have an image.
     */
    val topTimeText: TextView = itemView.findViewById(R.id.tv_time_1)
    val bottomTimeText: TextView = itemView.findViewById(R.id.tv_time_2)
}
