/*
 * Removes deprecated app events from an event list, using rules read from the app settings.
 * loadConfig reads a JSON string from the settings object that z_2.h returns for u_2.b() and sorts
 * each top-level key. Keys flagged is_deprecated_event go into deprecatedEvents; every other key
 * becomes a DeprecatedEvent in entries, with its deprecated_param list. filterEvents then removes
 * any event whose f is in deprecatedEvents, but only while enabled is true. Both methods return at
 * once when CrashReporter tracks this class, and pass any Throwable to CrashReporter.
 */
package app.events.filter

import com.facebook.appevents.e_2
import com.facebook.internal.n0_2
import com.facebook.internal.w
import com.facebook.internal.z_2
import com.facebook.u_2
import fensatix.CrashReporter
import org.json.JSONArray
import org.json.JSONObject

object DeprecatedEventFilter {

    /**
     * Master switch: while false, filterEvents leaves the list untouched.
     */
    @JvmField
    var enabled = false
    @JvmField
    val entries: ArrayList<DeprecatedEvent> = ArrayList<DeprecatedEvent>()
    /**
     * loadConfig only adds to this set and never clears it, so names from an earlier load stay
     * deprecated.
     */
    @JvmField
    val deprecatedEvents: HashSet<String> = HashSet()

    /** Removes app events that are deprecated according to the app settings. */
    @JvmStatic
    fun filterEvents(events: ArrayList<e_2>) {
        if (CrashReporter.isTracked(DeprecatedEventFilter::class.java)) return
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator changes the caller's list in place without the
            // ConcurrentModificationException that list.remove inside a for-loop would raise.
            val iterator: MutableIterator<*> = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next() as e_2
                if (deprecatedEvents.contains(event.f)) {
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            CrashReporter.reportCrash(DeprecatedEventFilter::class.java, t)
        }
    }

    /** Loads deprecated-event configuration from the app settings. */
    @Synchronized
    fun loadConfig() {
        if (CrashReporter.isTracked(this)) return
        try {
            val settings: w =
                z_2.h(u_2.b(), false)
                    ?: return
            val rawEvents: String = settings.l ?: return
            // An empty string skips parsing and keeps both collections as they were.
            if (rawEvents.length > 0) {
                val rawJson = JSONObject(rawEvents)
                entries.clear()
                val eventNames: Iterator<*> = rawJson.keys()
                while (eventNames.hasNext()) {
                    val key = eventNames.next() as String
                    // getJSONObject throws JSONException if a value is not an object; the
                    // Exception catch then ends the load partway through.
                    val raw: JSONObject = rawJson.getJSONObject(key) ?: continue
                    // Example:
                    // {"buy":{"is_deprecated_event":true},"view":{"deprecated_param":["a"]}} adds
                    // "buy" to deprecatedEvents and a DeprecatedEvent for "view" to entries.
                    if (raw.optBoolean("is_deprecated_event")) {
                        deprecatedEvents.add(key)
                    } else {
                        val paramToDeprecate: JSONArray? = raw.optJSONArray("deprecated_param")
                        val deprecatedParams = ArrayList<String>()
                        val event = DeprecatedEvent(key, deprecatedParams)
                        if (paramToDeprecate != null) {
                            event.deprecatedParams = n0_2.g(paramToDeprecate)
                        }
                        entries.add(event)
                    }
                }
            }
        } catch (e: Exception) {
            // swallow
        } catch (t: Throwable) {
            CrashReporter.reportCrash(this, t)
        }
    }
}
