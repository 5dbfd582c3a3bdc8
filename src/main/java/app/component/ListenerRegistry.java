/*
 * Registry that maps an event class to the handlers subscribed to it and the executor each handler
 * should run on; queue and defaultExecutor are kept alongside it.
 */
package app.component;

import app.events.EventHandler;
import app.events.Publisher;
import app.events.Subscriber;
import app.timestamp.SubscriptionEvent;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ListenerRegistry implements Subscriber, Publisher {
    /**
     * Keyed by event class, and each value is a concurrent map from handler to executor, so
     * subscribing a handler again replaces its executor.
     */
    public final HashMap handlers = new HashMap();
    public ArrayDeque queue = new ArrayDeque();
    public final Executor defaultExecutor;

    public ListenerRegistry(Executor executor) {
        this.defaultExecutor = executor;
    }

    public final void subscribe(Executor executor, EventHandler handler) {
        synchronized (this) {
            // Throws NullPointerException on a null executor before anything is stored.
            executor.getClass();
            HashMap hashMap = this.handlers;
            // Every subscription is filed under SubscriptionEvent, whatever the handler is.
            Class cls = SubscriptionEvent.class;
            if (!hashMap.containsKey(cls)) {
                hashMap.put(cls, new ConcurrentHashMap());
            }
            ((ConcurrentHashMap) hashMap.get(cls)).put(handler, executor);
        }
    }
}
