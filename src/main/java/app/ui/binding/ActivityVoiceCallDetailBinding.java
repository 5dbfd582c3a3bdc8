/*
 * Holds the voice call screen's views in two ways: seventeen are handed to the constructor, and
 * eight more are found inside root by id during construction. Both sets are fixed once the binding
 * is built. The static inflate delegates creation to VoiceCallDetailBindingInflater, and getRoot
 * returns root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import app.voicecall.VoiceCallDetailBindingInflater;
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

/** The voice call screen, activity_voice_call_detail. The calling-state views are looked up from root. */
public final class ActivityVoiceCallDetailBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btnHome;
    public final ConstraintLayout ctlVideo;
    public final ImageButton imgAccept;
    public final CircleImageView imgAvatar;
    public final ImageView imgBackground;
    public final ImageButton imgDecline;
    public final ImageButton imgRecordAudio;
    public final ImageButton imgStop;
    public final LinearLayout llAccept;
    public final ConstraintLayout llControlCall;
    public final LinearLayout llDecline;
    public final PlayerView playerView;
    public final TextView tvCalling;
    public final TextView tvName;
    public final View viewBlur;
    /**
     * viewChronometer is the Chronometer passed in, while chronometer below is looked up by
     * R.id.chronometer; nothing here makes them the same view.
     */
    public final Chronometer viewChronometer;
    /**
     * These lookups are typed as plain View, so any view type in the layout satisfies them, but
     * callers need a cast for type-specific calls.
     */
    public final View imgHangUp;
    public final View imgMic;
    public final View imgSpeaker;
    public final View imgCamera;
    public final View imgBack;
    public final View tvIncomingCall;
    public final View layoutCalling;
    public final Chronometer chronometer;

    public ActivityVoiceCallDetailBinding(ConstraintLayout root, AppCompatButton btnHome, ConstraintLayout ctlVideo,
            ImageButton imgAccept, CircleImageView imgAvatar, ImageView imgBackground, ImageButton imgDecline,
            ImageButton imgRecordAudio, ImageButton imgStop, LinearLayout llAccept, ConstraintLayout llControlCall,
            LinearLayout llDecline, PlayerView playerView, TextView tvCalling, TextView tvName, View viewBlur,
            Chronometer viewChronometer) {
        this.root = root;
        this.btnHome = btnHome;
        this.ctlVideo = ctlVideo;
        this.imgAccept = imgAccept;
        this.imgAvatar = imgAvatar;
        this.imgBackground = imgBackground;
        this.imgDecline = imgDecline;
        this.imgRecordAudio = imgRecordAudio;
        this.imgStop = imgStop;
        this.llAccept = llAccept;
        this.llControlCall = llControlCall;
        this.llDecline = llDecline;
        this.playerView = playerView;
        this.tvCalling = tvCalling;
        this.tvName = tvName;
        this.viewBlur = viewBlur;
        this.viewChronometer = viewChronometer;
        // root.findViewById searches root and all its descendants and returns null when the id is
        // absent, so each of these fields can be null. The lookups run once, so views added to
        // root later are not picked up.
        this.imgHangUp = root.findViewById(R.id.img_hang_up);
        this.imgMic = root.findViewById(R.id.img_mic);
        this.imgSpeaker = root.findViewById(R.id.img_speaker);
        this.imgCamera = root.findViewById(R.id.img_camera);
        this.imgBack = root.findViewById(R.id.img_back);
        this.tvIncomingCall = root.findViewById(R.id.tv_incoming_call);
        this.layoutCalling = root.findViewById(R.id.layout_calling);
        // Unlike the View fields above, this assignment checks that the found view is a
        // Chronometer and throws ClassCastException if the id belongs to another type.
        this.chronometer = root.findViewById(R.id.chronometer);
    }

    public static ActivityVoiceCallDetailBinding inflate(LayoutInflater inflater) {
        // Delegates to the single INSTANCE of VoiceCallDetailBindingInflater, passing the inflater
        // through unchanged.
        return VoiceCallDetailBindingInflater.INSTANCE.invoke(inflater);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
