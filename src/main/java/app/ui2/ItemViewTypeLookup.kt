package app.ui2

import androidx.recyclerview.widget.GridLayoutManager
import app.wallpaper.WallpaperFragment
import wallpaper.LiveWallpaperFragment
import com.brivatro.clause.christmas.prankcall.fakecall.ui.chat.TextChatActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocall.CallActivity

/**
 * mode selects the host type, so any must match it or the cast throws. Items with type -1 span 2
 * columns (modes 0 and 1). Items with type -111 span 3 (other modes). Every other item takes 1.
 */
class ItemViewTypeLookup(val any: Any, val mode: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(p0: Int) = when (mode) {
        0 ->
            if ((any as TextChatActivity).chatAdapter.getItemViewType(p0) != -1) {
            1
        } else {
            2
        }

        1 ->
            if ((any as CallActivity).adapter.getItemViewType(p0) != -1) {
            1
        } else {
            2
        }

        2 ->
            if ((any as LiveWallpaperFragment).adapter.getItemViewType(p0) != -111) {
            1
        } else {
            3
        }

        else ->
            if ((any as WallpaperFragment).adapter.getItemViewType(p0) != -111) {
            1
        } else {
            3
        }
    }
}
