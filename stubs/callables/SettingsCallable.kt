// Stand-in for Firebase Remote Config's task that applies settings on the config's executor.
package callables

import androidx.emoji2.text.x_2
import remoteconfig.RemoteConfigManager
import java.util.concurrent.Callable

class SettingsCallable(val kind: Int, val config: RemoteConfigManager, val settings: x_2) : Callable<Void?> {
    override fun call(): Void? {
        config.minimumFetchIntervalSeconds = settings.minimumFetchIntervalSeconds
        return null
    }
}
