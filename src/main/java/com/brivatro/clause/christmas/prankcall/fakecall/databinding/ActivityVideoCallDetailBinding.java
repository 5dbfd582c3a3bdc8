/*
 * Gives the video call screen typed fields for its views. Eighteen come in through the constructor
 * and are stored unchecked; the eight btn fields are then found by id under root and typed only as
 * View. inflate hands all the work to VideoCallDetailBindingInflater, and getRoot returns root for
 * the screen to set as its content.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import callDetail.VideoCallDetailBindingInflater;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import com.brivatro.clause.christmas.prankcall.fakecall.R;
import de.hdodenhof.circleimageview.CircleImageView;

/** The video call screen, activity_video_call_detail. The btn* controls are looked up from root. */
public final class ActivityVideoCallDetailBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btnHome;
    public final ConstraintLayout ctlVideo;
    public final ImageButton imgAccept;
    public final CircleImageView imgAvatar;
    public final ImageView imgBackground;
    public final ImageButton imgDecline;
    public final ImageButton imgRecordAudio;
    public final ImageButton imgRecordVideo;
    public final ImageButton imgStop;
    public final LinearLayout llAccept;
    public final ConstraintLayout llControlCall;
    public final LinearLayout llDecline;
    public final PlayerView playerView;
    public final TextView tvCalling;
    public final TextView tvName;
    public final View viewBlur;
    public final Chronometer viewChronometer;
    /**
     * Typed only as View, so code that needs an ImageButton or TextView method must cast; each of
     * these fields is null when the layout has no view with its id.
     */
    public final View btnRecord;
    public final View btnBack;
    public final View btnEndCall;
    public final View btnMic;
    public final View btnSpeaker;
    public final View btnCamera;
    public final View btnSwitchCamera;
    public final View btnMessage;

    /**
     * Arguments must come in exactly this order: many neighbours share a type, such as the
     * ImageButtons, so a swapped pair still compiles but binds the wrong view.
     */
    public ActivityVideoCallDetailBinding(ConstraintLayout root, AppCompatButton btnHome, ConstraintLayout ctlVideo,
            ImageButton imgAccept, CircleImageView imgAvatar, ImageView imgBackground, ImageButton imgDecline,
            ImageButton imgRecordAudio, ImageButton imgRecordVideo, ImageButton imgStop, LinearLayout llAccept,
            ConstraintLayout llControlCall, LinearLayout llDecline, PlayerView playerView, TextView tvCalling,
            TextView tvName, View viewBlur, Chronometer viewChronometer) {
        this.root = root;
        this.btnHome = btnHome;
        this.ctlVideo = ctlVideo;
        this.imgAccept = imgAccept;
        this.imgAvatar = imgAvatar;
        this.imgBackground = imgBackground;
        this.imgDecline = imgDecline;
        this.imgRecordAudio = imgRecordAudio;
        this.imgRecordVideo = imgRecordVideo;
        this.imgStop = imgStop;
        this.llAccept = llAccept;
        this.llControlCall = llControlCall;
        this.llDecline = llDecline;
        this.playerView = playerView;
        this.tvCalling = tvCalling;
        this.tvName = tvName;
        this.viewBlur = viewBlur;
        this.viewChronometer = viewChronometer;
        // These lookups need a non-null root, or construction throws NullPointerException; each
        // runs once, so a view added to the tree later is not picked up.
        this.btnRecord = root.findViewById(R.id.btn_record);
        this.btnBack = root.findViewById(R.id.btn_back);
        this.btnEndCall = root.findViewById(R.id.btn_end_call);
        this.btnMic = root.findViewById(R.id.btn_mic);
        this.btnSpeaker = root.findViewById(R.id.btn_speaker);
        this.btnCamera = root.findViewById(R.id.btn_camera);
        this.btnSwitchCamera = root.findViewById(R.id.btn_switch_camera);
        this.btnMessage = root.findViewById(R.id.btn_message);
    }

    public static ActivityVideoCallDetailBinding inflate(LayoutInflater inflater) {
        // Delegates to the single instance of VideoCallDetailBindingInflater; this class never
        // calls the layout inflater itself.
        return VideoCallDetailBindingInflater.INSTANCE.invoke(inflater);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
