// Stand-in for Firebase Remote Config's task that readies the config on its executor.
package task

import remoteconfig.RemoteConfigManager
import java.util.concurrent.Callable

class ConfigCallable(val config: RemoteConfigManager, val kind: Int) : Callable<Void?> {
    override fun call(): Void? {
        config.prepare()
        return null
    }
}
