package app.ui2

import androidx.recyclerview.widget.GridLayoutManager
import app.wallpaper.WallpaperFragment
import wallpaper.LiveWallpaperFragment
import com.brivatro.clause.christmas.prankcall.fakecall.ui.chat.TextChatActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocall.CallActivity

/**
 * mode selects the host type, so host must match it or the cast throws. Items with type -1 span 2
 * columns (modes 0 and 1). Items with type -111 span 3 (other modes). Every other item takes 1.
 */
class ItemViewTypeLookup(val host: Any, val mode: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) = when (mode) {
        0 ->
            if ((host as TextChatActivity).chatAdapter.getItemViewType(position) != -1) {
            1
        } else {
            2
        }

        1 ->
            if ((host as CallActivity).adapter.getItemViewType(position) != -1) {
            1
        } else {
            2
        }

        2 ->
            if ((host as LiveWallpaperFragment).adapter.getItemViewType(position) != -111) {
            1
        } else {
            3
        }

        else ->
            if ((host as WallpaperFragment).adapter.getItemViewType(position) != -111) {
            1
        } else {
            3
        }
    }
}
