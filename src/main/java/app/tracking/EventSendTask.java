/*
 * Sends one event payload on whatever thread runs it, using the settings object held in tracker.b.
 * run copies config.f into a list that goes with the request. It then sends either through the
 * static a call with config.a and the payload, or as a GET with the payload as the encoded query
 * of config.a. The status is logged only when config.e is true, and any exception is printed
 * rather than thrown.
 */
package app.tracking;

import android.net.Uri;
import android.util.Log;

import com.ironsource.a.b_2;
import com.ironsource.d.c_2;

import java.util.ArrayList;

public final class EventSendTask implements Runnable {
    public final String payload;
    public final b_2 tracker;

    public EventSendTask(b_2 tracker, String payload) {
        this.tracker = tracker;
        this.payload = payload;
    }

    @Override
    public final void run() {
        b_2 tracker = this.tracker;
        try {
            // Starts with an empty response, so a status is still logged when config.c is neither
            // POST nor GET.
            c_2 response = new c_2();
            com.ironsource.a.a_2 config = tracker.b;
            ArrayList arrayList = new ArrayList(config.f);
            String payload = this.payload;
            if ("POST".equals(config.c)) {
                response = com.ironsource.d.b_2.a(config.a, payload, arrayList);
            } else if ("GET".equals(config.c)) {
                // The payload replaces the query of the parsed config.a as an already-encoded
                // string; for example, payload k=v gives that address ending in ?k=v.
                Uri uri = Uri.parse(config.a).buildUpon().encodedQuery(payload).build();
                com.ironsource.d.b_2.a_2.a_3 requestBuilder = new com.ironsource.d.b_2.a_2.a_3();
                requestBuilder.b = uri.toString();
                requestBuilder.d = payload;
                requestBuilder.c = "GET";
                requestBuilder.a(arrayList);
                response = com.ironsource.d.b_2.a(requestBuilder.a());
            }
            String message = "response status code: " + response.a;
            if (config.e) {
                Log.d("EventsTracker", message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
