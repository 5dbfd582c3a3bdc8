package app.bootstrap

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.builders.ComponentBuilder
import app.chat.MediaDao
import app.model.Video
import java.util.concurrent.Executors
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.VideoViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import suppliers.AppComponentSupplier

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {
    @Test
    fun videoWrittenAndReadBack() {
        val app = RuntimeEnvironment.getApplication()
        val singleton = AppComponentSupplier(app, 6).get() as SingletonComponent
        val factories = ComponentBuilder(singleton, ActivityRetainedComponent(singleton), 0).build() as ViewModelFactories
        val vm = factories.hiltViewModelMap[VideoViewModel::class.java]!!.get() as VideoViewModel
        val id = Executors.newSingleThreadExecutor().submit<Int?> {
            vm.videoRepository.insertVideo(Video(name = "Santa", uriImage = "img", uriVideo = "vid", type = 1))
            (singleton.analyticsProvider.get() as MediaDao).getIdByName("Santa")
        }.get()
        assertEquals(1, id)
    }
}
