// Stand-in for an ad mediation SDK's resource ids, which no registry serves. The letter screen
// looks its spinner up under this SDK's id, so the id is the app's own spinner id.
package com.ironsource.sdk.mediation;

public final class R {
    public static final class id {
        public static final int spinner = com.brivatro.clause.christmas.prankcall.fakecall.R.id.spinner;
    }
}
