/*
 * Keeps the callers' id-first argument order while delegating to ViewBindings.findChildViewById,
 * which takes the root first. findChildView is a plain alias.
 */
package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Looks up a view by id below a binding's root, as the hand-written bindings do. */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static View findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findChildView(int id, View root) {
        return findChildViewById(id, root);
    }
}
