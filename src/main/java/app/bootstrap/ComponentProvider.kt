package app.bootstrap

import checks.Checks
import com.bumptech.glide.e_2
import com.brivatro.clause.christmas.prankcall.fakecall.database.Database
import coroutines.DispatcherSet
import coroutines.WorkScope
import inject.InstanceProvider
import app.preferences.CallPreferences
import storage.DatabaseBuilders

/** Provides one binding of [module]; [index] selects which one. */
class ComponentProvider(
    @JvmField val module: SingletonComponent,
    @JvmField val index: Int
) : InstanceProvider<Any> {

    /**
     * Any index outside 0..6 throws AssertionError rather than returning a default binding.
     */
    override fun get(): Any {
        return when (index) {
            0 -> {
                val appContext = module.applicationModule.context
                Checks.requireProvided(appContext)
                CallPreferences(appContext)
            }
            1 -> {
                // Bindings 1, 4, 5 and 6 each take their DAO from the Database that
                // databaseProvider returns.
                val dao = (module.databaseProvider.get() as Database).chatDao()
                Checks.requireProvided(dao)
                dao
            }
            2 -> {
                val appContext = module.applicationModule.context
                Checks.requireProvided(appContext)
                val coroutineScope = module.networkProvider.get() as WorkScope
                // The database file is named "VideoData". Changing the name opens a different
                // database file, so rows stored under the old name are not seen.
                DatabaseBuilders.newBuilder(appContext, Database::class.java, "VideoData").build()
            }
            3 -> e_2.a(DispatcherSet.background)
            4 -> {
                val dao = (module.databaseProvider.get() as Database).myVideoDao()
                Checks.requireProvided(dao)
                dao
            }
            5 -> {
                val dao = (module.databaseProvider.get() as Database).textChatDao()
                Checks.requireProvided(dao)
                dao
            }
            6 -> {
                val dao = (module.databaseProvider.get() as Database).videoDao()
                Checks.requireProvided(dao)
                dao
            }
            else -> throw AssertionError(index)
        }
    }
}
