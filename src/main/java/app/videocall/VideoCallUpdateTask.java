/*
 * Completion callback that, in onFinished, stores its timestamp in the shared
 * AdConfig.lastTimestamp, runs the permission check on the activity and then opens the detail view
 * for the given video and list position.
 */
package app.videocall;

import config.AdConfig;
import app.language.PermissionChecker;
import app.model.MyVideo;

import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideo.MyVideoActivity;

public final class VideoCallUpdateTask extends AdConfig {
    public final long timestamp;
    public final MyVideoActivity activity;
    public final MyVideo video;
    public final int position;

    public VideoCallUpdateTask(long timestamp, MyVideoActivity activity, MyVideo video, int position) {
        this.timestamp = timestamp;
        this.activity = activity;
        this.video = video;
        this.position = position;
    }

    @Override
    public final void onFinished() {
        // This is a static field, so the value is shared by every AdConfig and overwritten by each
        // task that finishes.
        AdConfig.lastTimestamp = this.timestamp;
        // The permission check runs before openDetail, on the same activity.
        PermissionChecker.checkPermissions(this.activity);
        this.activity.openDetail(this.video, this.position);
    }
}
