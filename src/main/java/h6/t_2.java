package h6;

import android.content.Context;

/** The application context module: the context every singleton binding is built from. */
public final class t_2 {
    public final Context context;

    public t_2(Context context) {
        this.context = context;
    }
}
