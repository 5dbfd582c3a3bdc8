/*
 * Holds four objects created once, when this object is first loaded. Each gets 0 or 1 depending on
 * m_2.a: two q_2 built around ElementFactory entries and two r_2 around Dispatcher entries.
 */
package serialization.core

import app.dispatch.Dispatcher
import app.element.ElementFactory
import wn.m_2
import wn.q_2
import wn.r_2

object SerializerFactories {

    /**
     * The flag is read only during initialization, so a later change to m_2.a does not alter any
     * of these fields.
     */
    val firstFactory = if (m_2.a) {
        q_2(0, ElementFactory.first)
    } else {
        q_2(1, ElementFactory.first)
    }

    val secondFactory = if (m_2.a) {
        q_2(0, ElementFactory.second)
    } else {
        q_2(1, ElementFactory.second)
    }

    val thirdFactory = if (m_2.a) {
        r_2(Dispatcher.first, 0)
    } else {
        r_2(Dispatcher.first, 1)
    }

    val fourthFactory = if (m_2.a) {
        r_2(Dispatcher.second, 0)
    } else {
        r_2(Dispatcher.second, 1)
    }
}
