/*
 * Builds the app's singleton bindings on demand: each provider holds the shared component and an
 * index, and get switches on that index to create preferences, the Room database, an IO coroutine
 * scope or a DAO. The DAO cases ask module.databaseProvider for the database instead of building
 * Room themselves, so every DAO depends on that provider's instance.
 */
package app.bootstrap

import androidx.room.Room
import dagger.internal.Preconditions
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import com.brivatro.clause.christmas.prankcall.fakecall.database.Database
import inject.InstanceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.preferences.CallPreferences

/** Provides one binding of [module]; [index] selects which one. */
class ComponentProvider(
    @JvmField val module: SingletonComponent,
    @JvmField val index: Int
) : InstanceProvider<Any> {

    /**
     * The context, database and scope cases build a new object on each call, and the DAO cases
     * fetch one from the provided database; an unknown index throws AssertionError.
     */
    override fun get(): Any {
        return when (index) {
            0 -> {
                val appContext = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationModule)
                // checkNotNullFromProvides throws if a provides-method returned null, so a missing
                // context fails here and not later inside CallPreferences.
                Preconditions.checkNotNullFromProvides(appContext)
                CallPreferences(appContext)
            }
            1 -> {
                // The cast assumes databaseProvider yields this app's Database type; anything else
                // throws ClassCastException at this point.
                val dao = (module.databaseProvider.get() as Database).chatDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            2 -> {
                val appContext = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationModule)
                Preconditions.checkNotNullFromProvides(appContext)
                val coroutineScope = module.coroutineScopeProvider.get() as CoroutineScope
                // All DAO cases read from the single Room database stored under the name
                // VideoData.
                Room.databaseBuilder(appContext, Database::class.java, "VideoData").build()
            }
            // Each call creates an independent scope on the IO dispatcher; nothing here cancels
            // it.
            3 -> CoroutineScope(Dispatchers.IO)
            4 -> {
                val dao = (module.databaseProvider.get() as Database).myVideoDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            5 -> {
                val dao = (module.databaseProvider.get() as Database).textChatDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            6 -> {
                val dao = (module.databaseProvider.get() as Database).videoDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            else -> throw AssertionError(index)
        }
    }
}
