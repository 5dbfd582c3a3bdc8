package androidx.appcompat.widget

import android.view.View
import android.widget.AdapterView
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocallsetup.VideoCallSetupActivity

/** Kind 4: the delay chosen in the call set-up's drop-down. */
class DelaySelectedListener(val activity: VideoCallSetupActivity, val kind: Int) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.selectedDelay = position
        activity.dropDownListAdapter.selectedPosition = position
        activity.dropDownListAdapter.notifyDataSetChanged()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
