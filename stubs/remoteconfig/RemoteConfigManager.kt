// Stand-in for Firebase Remote Config: a local store of settings. fetch() reaches no server: it
// activates the defaults, so every flag reads its default (false when none is set).
package remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class RemoteConfigManager private constructor() {
    val executor: Executor = Executors.newSingleThreadExecutor()
    val defaults = HashMap<String, Any>()
    private val active = HashMap<String, Any>()
    var minimumFetchIntervalSeconds = 43200L
    var prepared = false

    fun setDefaults(values: Map<String, Any>) {
        defaults.putAll(values)
    }

    fun prepare() {
        prepared = true
    }

    fun fetch(): Task<Boolean> {
        active.clear()
        active.putAll(defaults)
        return Tasks.forResult(true)
    }

    fun getBoolean(key: String): Boolean = (active[key] ?: defaults[key]) as? Boolean ?: false

    /**
     * Firebase's getValue returns a FirebaseRemoteConfigValue that can be read as any type; this
     * one returns the key's boolean.
     */
    fun getValue(key: String): Boolean = getBoolean(key)

    fun getLong(key: String): Long = ((active[key] ?: defaults[key]) as? Number)?.toLong() ?: 0L

    /** The banner size setting: 0, the standard banner, unless set. */
    fun bannerSize(): Number = getLong("banner_size")

    companion object {
        private val instance = RemoteConfigManager()

        @JvmStatic
        fun getInstance(): RemoteConfigManager = instance
    }
}
