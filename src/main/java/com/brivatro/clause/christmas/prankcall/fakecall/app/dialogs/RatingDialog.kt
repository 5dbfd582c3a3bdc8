/*
 * Builds a rating fragment, attaches both callbacks before showing it under the tag rating; show
 * commits a fragment transaction, so call it before the host has saved its state.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.app.dialogs

import androidx.fragment.app.FragmentManager
import app.settings.RatingDialogFragment

/** Shows the rating dialog; onRated runs after a rating, onLater when it is put off. */
object RatingDialog {
    @JvmStatic
    fun showRatingDialog(manager: FragmentManager, onRated: () -> Unit, onLater: () -> Unit) {
        val dialog = RatingDialogFragment()
        dialog.onRatedCallback = onRated
        dialog.onLaterCallback = onLater
        dialog.show(manager, "rating")
    }
}
