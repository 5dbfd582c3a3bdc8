/*
 * Runs one of several background jobs chosen by taskId, casting the untyped payload to whatever
 * type that branch expects, so a mismatched id and payload fails with a ClassCastException from
 * call(). The jobs are: wrapping a task source, restoring cached login state and running app-event
 * setup, flushing a marked key-value map to a writer, rebuilding a gRPC channel and its call
 * options, running a Runnable, clearing config caches and preferences, fetching config, and
 * loading a JSON config file. Any other id passes the payload to y0_2.a. Each branch returns its
 * own result or null, so callers must know which id they submitted.
 */
package app.task

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log

import androidx.appcompat.widget.i4_2

import com.facebook.internal.n0_2
import com.facebook.j0_2
import com.facebook.l0_2
import com.facebook.p0_2
import com.facebook.u_2
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.vungle.ads.internal.y0_2

import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONException
import org.json.JSONObject

import ads.AdPayload
import async.AsyncQueue
import callbacks.ProfileFetchCallback
import channels.ChannelRunnable
import checks.Checks
import config.ConfigFetcher
import config.ConfigStore
import configstorage.ConfigContainer
import configstorage.FileStorage
import loading.ProviderPriority
import logging.AppLogger
import metadata.KeyValues
import metadata.MetadataWriter
import rpc.CallOptions
import rpc.ChannelProvider
import rpc.ProviderNotFoundException
import rpc.ProviderRegistry
import rpcandroid.ContextChannel
import rpcandroid.ContextChannelBuilder
import rpcstub.CallType
import rpcstub.StubOptions
import sdkcompanion.SdkCompanion
import safety.CrashGuard
import state.SharedHolder

/**
 * Needed for the unchecked casts to the generic AtomicReference, AtomicMarkableReference and List
 * types below.
 */
@Suppress("UNCHECKED_CAST")
class TaskCallable(val payload: Any?, val taskId: Int): Callable<Any?> {
    @Throws(IOException::class)
    override fun call(): Any? {
        return when(taskId) {
            0 -> {
                // The cast throws ClassCastException instead of returning null when the payload is
                // not a TaskSource.
                payload as TaskSource
                SourceResult(payload)
            }
            // Restores the cached access token and profile, then runs the app event setup
            1 -> {
                Checks.verify(payload)
                val accessTokenManager = com.facebook.g_2.f.j()
                val cachedPrefs = accessTokenManager.b.a
                // Every parse step falls back to null, so a missing key, a null string or
                // malformed JSON all leave nothing to restore, and the branch carries on.
                val accessToken = if (cachedPrefs.contains("com.facebook.AccessTokenManager.CachedAccessToken")) {
                    val string = cachedPrefs.getString("com.facebook.AccessTokenManager.CachedAccessToken", null)
                    if (string != null) {
                        try {
                            SdkCompanion.accessTokenFromJson(JSONObject(string))
                        } catch (e: JSONException) {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (accessToken != null) {
                    accessTokenManager.c(accessToken, false)
                }
                val profileManager = l0_2.d.profileManager()
                val cachedProfile = profileManager.b.a.getString("com.facebook.ProfileManager.CachedProfile", null)
                // The cached profile follows the same rule: if it is absent or its JSON does not
                // parse, profile stays null and nothing is restored.
                val profile = if (cachedProfile != null) {
                    try {
                        j0_2(JSONObject(cachedProfile))
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    null
                }
                if (profile != null) {
                    profileManager.a(profile, false)
                }

                // Work continues only when there is an active token and the profile manager has no
                // profile in c. The inner recheck then either calls a(null, true) or passes token
                // field g with a ProfileFetchCallback to n0_2.q.
                if (SdkCompanion.hasActiveAccessToken()) {
                    val profileCompanion = l0_2.d
                    if (profileCompanion.profileManager().c == null) {
                        val accessToken1 = SdkCompanion.currentAccessToken()
                        if (accessToken1 != null) {
                            if (!SdkCompanion.hasActiveAccessToken()) {
                                profileCompanion.profileManager().a(null, true)
                            } else {
                                n0_2.q(ProfileFetchCallback(), accessToken1.g)
                            }
                        }
                    }
                }

                val applicationContext = u_2.a()
                val applicationId = u_2.d
                if (p0_2.c()) {
                    val appEventsLogger = com.facebook.appevents.l_2(applicationContext, applicationId)

                    // If l_2.b() returns null the whole task fails with IllegalStateException,
                    // after the token and profile have already been restored.
                    val executor = com.facebook.appevents.l_2.b()
                        ?: throw IllegalStateException("Required value was null.".toString())
                    executor.execute(com.applovin.impl.sdk.nativeAd.e_2(13, applicationContext, appEventsLogger))
                }
                // The auto app link block is skipped when CrashGuard reports p0_2's class as
                // disabled. NameNotFoundException is swallowed silently, and any other Throwable
                // goes to CrashGuard.handle instead of leaving call().
                if (!CrashGuard.isDisabled(p0_2::class.java)) {
                    try {
                        val applicationContext1 = u_2.a()
                        val applicationInfo = applicationContext1
                            .packageManager
                            .getApplicationInfo(
                                applicationContext1.packageName,
                                PackageManager.GET_META_DATA
                            )
                        val metaData = applicationInfo.metaData
                        // The manifest flag must be explicitly true, because a missing meta-data
                        // bundle or a missing key both count as false.
                        if (metaData != null
                            && metaData.getBoolean("com.facebook.sdk.AutoAppLinkEnabled", false)
                        ) {
                            val appEventsLogger =
                                com.facebook.appevents.q_2(applicationContext1)
                            val parameters = Bundle()
                            // When n0_2.y() is false, the warning is both logged and placed in the
                            // event parameters, so a sent event carries it.
                            if (!n0_2.y()) {
                                parameters.putString(
                                    "SchemeWarning",
                                    "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest"
                                )
                                Log.w("com.facebook.p0", "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest")
                            }
                            // The fb_auto_applink event is sent only when p0_2.c() holds, the same
                            // check that gates the app events logger above.
                            if (p0_2.c()) {
                                appEventsLogger.a.d(parameters, "fb_auto_applink")
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                    } catch (t: Throwable) {
                        CrashGuard.handle(p0_2::class.java, t)
                    }
                }
                val context1 = u_2.a().applicationContext
                val loggerImpl = SdkCompanion.loggerFor(context1).a

                // Uses the same guard as above, this time keyed on loggerImpl: skip the call if it
                // is disabled, and send any failure to CrashGuard.
                if (!CrashGuard.isDisabled(loggerImpl)) {
                    try {
                        com.facebook.appevents.h_2.c(com.facebook.appevents.o_2.EXPLICIT)
                    } catch (t: Throwable) {
                        CrashGuard.handle(loggerImpl, t)
                    }
                }
                null
            }
            // Hands the marked key-value map to the writer and clears the mark
            2 -> {
                payload as SharedHolder
                (payload.pendingRef as AtomicReference<Any?>).set(null)
                // Locking the holder makes the three steps one unit against other code that
                // synchronizes on it: read the mark, copy the map, clear the mark. The write
                // itself happens outside the lock.
                val tokens = synchronized(payload) {
                    val markedRef = payload.markedRef as AtomicMarkableReference<KeyValues>
                    if (markedRef.isMarked) {
                        val tokens = markedRef.reference.asMap()
                        // The reference stays the same and only the mark is cleared, so a second
                        // run without a new mark writes nothing. For example, a marked {a=1} is
                        // written once, and the next call sees isMarked false and gets null.
                        markedRef.set(markedRef.reference, false)
                        tokens
                    } else {
                        null
                    }
                }
                if (tokens != null) {
                    // The writer is field a of the target, the key is field c, and payload.flag is
                    // passed through unchanged.
                    val writerHolder = payload.target as i4_2
                    (writerHolder.a as MetadataWriter).write(writerHolder.c as String, tokens, payload.flag)
                }
                null
            }
            // Resets the gRPC channel
            3 -> {
                payload as i4_2
                val applicationContext = payload.a as Context
                val databaseInfo = payload.f as SharedHolder
                // Failing to install or update the security provider is logged at level 2 and is
                // not fatal; any other exception from this call propagates.
                try {
                    ProviderInstaller.installIfNeeded(applicationContext)
                } catch (e: GooglePlayServicesNotAvailableException) {
                    AppLogger.log(2, "GrpcCallProvider", "Failed to update ssl context: %s", e)
                } catch (e: GooglePlayServicesRepairableException) {
                    AppLogger.log(2, "GrpcCallProvider", "Failed to update ssl context: %s", e)
                } catch (e: IllegalStateException) {
                    AppLogger.log(2, "GrpcCallProvider", "Failed to update ssl context: %s", e)
                }
                val hostname = databaseInfo.target as String
                // Lazily builds the provider registry from the service loader
                val registry = synchronized(ProviderRegistry::class.java) {
                    // Locking on the class means only one thread builds the registry; every later
                    // call reuses the stored instance.
                    if (ProviderRegistry.instance == null) {
                        val providers = com.facebook.appevents.n_2.A(
                            ChannelProvider::class.java,
                            ProviderRegistry.defaultProviderClasses(),
                            ChannelProvider::class.java.classLoader,
                            ProviderPriority()
                        )
                        ProviderRegistry.instance = ProviderRegistry()
                        // Each discovered provider is registered, and refresh runs once, only
                        // after all of them are in.
                        for (provider in providers as List<ChannelProvider>) {
                            ProviderRegistry.logger.fine("Service loader found $provider")
                            ProviderRegistry.instance.register(provider)
                        }
                        ProviderRegistry.instance.refresh()
                    }
                    ProviderRegistry.instance
                }
                // If the refreshed registry has no provider, ProviderNotFoundException leaves
                // call().
                val channelProvider = registry.provider() ?: throw ProviderNotFoundException()
                val builder = channelProvider.builderForTarget(hostname)
                // With flag false the channel uses plaintext; with flag true it keeps the
                // builder's default transport.
                if (!databaseInfo.flag) builder.usePlaintext()
                builder.setTimeUnit(TimeUnit.SECONDS)
                val ctx = ContextChannelBuilder(builder)
                // The Android context must be set before build() so the built channel has it.
                ctx.context = applicationContext
                val finCtx = ctx.build()
                (payload.c as AsyncQueue).enqueue(ChannelRunnable(payload, finCtx, 0))
                // The options are built in three layers, each a copy of the previous one with one
                // field added: first the async call type, then the credentials from payload.g,
                // then the queue's executor.
                val asyncOptions = CallOptions.DEFAULT
                    .withOption(StubOptions.callTypeKey, CallType.ASYNC)
                val credentialsBuilder = CallOptions.toBuilder(asyncOptions)
                credentialsBuilder.credentials = payload.g as com.facebook.appevents.n_2
                val withCredentials = CallOptions(credentialsBuilder)
                val executor = (payload.c as AsyncQueue).executor
                val executorBuilder = CallOptions.toBuilder(withCredentials)
                executorBuilder.executor = executor
                // This replaces any earlier options stored in payload.d.
                payload.d = CallOptions(executorBuilder)
                AppLogger.log(1, "GrpcCallProvider", "Channel successfully reset.")
                // The channel built above is returned as the task result, cast to ContextChannel.
                finCtx as ContextChannel
            }
            4 -> {
                (payload as Runnable).run()
                null
            }

            // Clears the caches and the stored preferences
            5 -> {
                payload as ConfigStore

                // Clearing the caches is not locked; only the preferences edit is synchronized on
                // prefs.lock.
                payload.firstCache.clear()
                payload.secondCache.clear()
                payload.thirdCache.clear()

                val prefs = payload.preferencesHolder
                synchronized(prefs.lock) {
                    // commit() writes synchronously, and its boolean success result is ignored.
                    prefs.preferences.edit().clear().commit()
                }
                null
            }

            6 -> {
                payload as ConfigFetcher
                // The fetcher's return value becomes the task result unchanged.
                payload.fetch()
            }

            // loadLocalConfig
            7 -> {
                payload as FileStorage

                // Locking the storage object makes this read exclusive against any other code that
                // synchronizes on it.
                synchronized(payload) {
                    var `is`: FileInputStream? = null
                    try {
                        `is` = payload.context.openFileInput(payload.fileName)
                        // available() sizes the buffer. An empty file gives an empty string, which
                        // makes JSONObject throw JSONException and yields null.
                        val size = `is`!!.available()
                        val buffer = ByteArray(size)
                        // read values in the byte array
                        `is`.read(buffer, 0, size)
                        // convert byte to string
                        val text = String(buffer, Charset.forName("UTF-8"))
                        ConfigContainer.fromJson(JSONObject(text))
                    } catch (e: JSONException) {
                        null
                    } catch (e: FileNotFoundException) {
                        null
                    } finally {
                        `is`?.close()
                    }
                }
            }
            else -> {
                // Every taskId outside 0 to 7 lands here, and y0_2.a's return value becomes the
                // result.
                y0_2.a(payload as AdPayload)
            }
        }

    }

}
