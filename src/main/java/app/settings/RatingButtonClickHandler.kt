/*
 * Handles both rating dialog buttons as a View-to-Unit function, and both branches of invoke pass
 * the view on to handleClick. Kind 0 dismisses the dialog and calls the later callback. Any other
 * kind may start the in-app review, then records the rating and calls the rated callback.
 */
package app.settings

import com.google.android.play.core.review.ReviewManager
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.brivatro.clause.christmas.prankcall.fakecall.R

class RatingButtonClickHandler(public val kind: Int, public val owner: RatingDialogFragment) :
    Function1<View, Unit> {
  public fun handleClick(view: View) {
    when(kind) {
      0 -> {
        owner.dismiss()
        owner.onLaterCallback?.invoke()
        return
      }
      else -> {
        // starIndex is zero-based, so 4 means five stars; the review flow starts only then, and
        // only once review info has arrived.
        if ((owner.starIndex + 1) == 5 && owner.reviewInfo != null) {
          val instance: ReviewManager = owner.reviewManager
          val currentActivity = owner.requireActivity()
          val reviewFlow: Task<Void?> = instance.launchReviewFlow(currentActivity, owner.reviewInfo!!)
          // When the review flow ends, TaskCompleteListener kind 0 calls dismiss on the dialog
          // again.
          reviewFlow.addOnCompleteListener(TaskCompleteListener(0, owner))
        }
        // Dismissal does not wait for the review flow, which runs on the Activity.
        owner.dismiss()
        // For example, starIndex 2 (three stars) shows the thank-you toast; five stars show none.
        if ((owner.starIndex + 1) < 5) {
          Toast.makeText(owner.requireContext(),
              owner.requireContext().getString(R.string.thank_you), Toast.LENGTH_SHORT).show()
        }
        val sharedPreferences = owner.sharedPreferences
        // Stored for any star count, so a one-star rating also sets is_rated; apply writes in the
        // background.
        sharedPreferences.prefs.edit().putBoolean("is_rated", true).apply()
        owner.onRatedCallback?.invoke()
        return
      }
    }
  }

  public override fun invoke(view: View): Unit {
    when(kind) {
      0 -> {
        handleClick(view)
        return
      }
      else -> {
        handleClick(view)
        return
      }
    }
  }
}
