/*
 * Coroutine body that copies one entry of a video list into storage through MainActivity's
 * VideoViewModel. invoke builds a fresh instance bound to the given continuation with create and
 * runs invokeSuspend at once. The body has no suspension point, so it finishes within that call
 * and returns Unit.
 */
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

public final class VideoListLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;
    public final int index;
    public final List videos;

    public VideoListLoader(MainActivity activity, List videos, int index, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.videos = videos;
        this.index = index;
    }

    /**
     * The passed value is ignored; activity, videos and index are copied into the new instance, so
     * every run uses the values captured when this loader was built.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        List videos = this.videos;
        int index = this.index;
        VideoListLoader loader = new VideoListLoader(activity, videos, index, continuation);
        return loader;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Object result = ((VideoListLoader)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows if the resumed value carries a failure. When started through invoke, the value
        // is Unit and this check passes.
        ResultKt.throwOnFailure(value);
        VideoViewModel model = activity.getVideoViewModel();
        // index is two ahead of the matching position in videos
        int position = this.index - 2;
        List videos = this.videos;
        // Example: index 4 gives position 2, so all three reads use videos.get(2). An index below
        // 2 or above the list size plus 1 makes get throw IndexOutOfBoundsException before
        // anything is inserted.
        String name = ((Video)videos.get(position)).name;
        String uriVideo = ((Video)videos.get(position)).uriVideo;
        String uriImage = ((Video)videos.get(position)).uriImage;
        // uriImage is passed before uriVideo, the reverse of the order they are read above. The
        // values 0, false, false and 1 are fixed for every insert.
        model.insertVideo(new Video(0, name, uriImage, uriVideo, false, false, 1));
        return Unit.INSTANCE;
    }
}
