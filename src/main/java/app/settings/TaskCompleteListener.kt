/*
 * Completion callback for the two review tasks. Kind 0 dismisses the dialog when the review flow
 * ends. Other kinds store the ReviewInfo only if the request succeeded, so it stays null on
 * failure.
 */
package app.settings

import com.google.android.play.core.review.ReviewInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class TaskCompleteListener<T>(public val kind: Int, public val owner: RatingDialogFragment) : OnCompleteListener<T> {
  public override fun onComplete(task: Task<T>) {
    when(kind) {
      0 -> {
        owner.dismiss()
        return
      }
      else -> {
        if(task.isSuccessful) {
          owner.reviewInfo = task.result as ReviewInfo
        }
        return
      }
    }
  }
}
