/*
 * Dialog dismiss listener whose handling is selected by an integer mode fixed at construction.
 */
package app.videocall;

import android.content.DialogInterface;

import app.language.PermissionChecker;

import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideo.MyVideoActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocalldetail.VideoCallDetailActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Set once in the constructor; only the values 0 and 1 have cases of their own in onDismiss.
     */
    public final int mode;

    public DialogDismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Each branch only returns; modes other than 0 and 1 take the
        // same path as 1.
        switch (this.mode) {
            case 0:
                        return;
            case 1:
                return;
            default:
                return;
        }
    }
}
