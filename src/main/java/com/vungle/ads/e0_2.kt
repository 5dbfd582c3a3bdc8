/*
 * No-argument callback whose invoke delegates to invoke_2, which logs an AD_EXPIRED_BEFORE_PLAY
 * metric tagged with its f0_2 owner's placement, creative and event ids.
 */
package com.vungle.ads

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import com.vungle.ads.internal.protos.n_2

class e0_2(private val `this$0`: f0_2) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        invoke_2()
    }

    fun invoke_2() {
        val metric = q1_2(n_2.AD_EXPIRED_BEFORE_PLAY)
        m_2.logMetric(
            metric,
            `this$0`.placementId,
            `this$0`.creativeId,
            `this$0`.eventId
        )
    }
}
