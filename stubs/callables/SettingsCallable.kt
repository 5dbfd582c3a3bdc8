// Stand-in for Firebase Remote Config's task that applies settings on the config's executor.
package callables

import remoteconfig.ConfigSettings
import remoteconfig.RemoteConfigManager
import java.util.concurrent.Callable

class SettingsCallable(val kind: Int, val config: RemoteConfigManager, val settings: ConfigSettings) : Callable<Void?> {
    override fun call(): Void? {
        config.minimumFetchIntervalSeconds = settings.minimumFetchIntervalSeconds
        return null
    }
}
