package app.bootstrap;

import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.VideoViewModel;

import app.model.Video;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VideoListRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Built with the same arguments and run through the same create, invoke and invokeSuspend
     * sequence as VideoListLoader, so it inserts one entry of the list through MainActivity's
     * VideoViewModel and finishes without suspending.
     */
    public final MainActivity activity;
    public final int index;
    public final List videos;

    public VideoListRefresher(MainActivity activity, List videos, int index, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.videos = videos;
        this.index = index;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        List videos = this.videos;
        int index = this.index;
        // Each copy binds the same activity, list and index to the new continuation.
        return new VideoListRefresher(activity, videos, index, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VideoListRefresher) create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Throws if the resumed value is a failure; invoke always resumes with Unit.
        ResultKt.throwOnFailure(value);
        VideoViewModel model = activity.getVideoViewModel();
        // index is two ahead of the matching position in videos
        int position = this.index - 2;
        List videos = this.videos;
        // Example: index 3 reads videos.get(1). An index under 2, or one that takes position past
        // the end of the list, throws IndexOutOfBoundsException and nothing is inserted.
        String name = ((Video)videos.get(position)).name;
        String uriVideo = ((Video)videos.get(position)).uriVideo;
        String uriImage = ((Video)videos.get(position)).uriImage;
        // uriImage goes before uriVideo in this constructor call. The values 0, false, false and
        // 1 are the same for every insert.
        model.insertVideo(new Video(0, name, uriImage, uriVideo, false, false, 1));
        return Unit.INSTANCE;
    }
}
