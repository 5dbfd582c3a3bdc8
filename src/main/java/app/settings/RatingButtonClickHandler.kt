package app.settings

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
  public fun handleClick(_view: View) {
    // Kind 0 is the exit button; any other kind is the rate button, as wired in
    // RatingDialogFragment.
    when(kind) {
      0 -> {
        owner.dismiss()
        owner.onLaterCallback?.invoke()
        return
      }
      else -> {
        // starCount is zero-based, so 4 means five stars; the review flow starts only then, and
        // only once review info has arrived.
        if ((owner.starCount + 1) == 5 && owner.reviewInfo != null) {
          val instance: xb.a_2 = owner.reviewManager
          val currentActivity = owner.requireActivity()
          val reviewInfo = owner.reviewInfo!! as cc.b_2
          val task2: Task<Void?>
          // When reviewInfo.c is true, the flow completes at once without launching an activity.
          if (reviewInfo.c) {
            task2 = Tasks.forResult(null)
          } else {
            var intent = Intent(currentActivity, PlayCoreDialogWrapperActivity::class.java)
            intent.putExtra("confirmation_intent", reviewInfo.b)
            intent.putExtra("window_flags",
                currentActivity.window.decorView.windowSystemUiVisibility)
            val source = TaskCompletionSource<Void?>()
            intent.putExtra("result_receiver", cc.c_2(instance.d as Handler, source))
            currentActivity.startActivity(intent)
            task2 = source.task
          }
          // Completion listener kind 0 dismisses the fragment.
          task2.addOnCompleteListener(TaskCompleteListener(0, owner))
        }
        owner.dismiss()
        // The thanks toast shows only for one to four stars; five stars get none.
        if ((owner.starCount + 1) < 5) {
          Toast.makeText(owner.requireContext(),
              owner.requireContext().getString(R.string.thank_you), Toast.LENGTH_SHORT).show()
        }
        val sharedPreferences = owner.sharedPreferences
        // The rating is marked done for any star count, even when the review flow was skipped.
        sharedPreferences.getPrefs().edit().putBoolean("is_rated", true).apply()
        owner.onRatedCallback?.invoke()
        return
      }
    }
  }

  /**
   * Both kinds run the same handler, which branches on kind itself.
   */
  public override fun invoke(p1: View): Unit {
    when(kind) {
      0 -> {
        handleClick(p1)
        return
      }
      else -> {
        handleClick(p1)
        return
      }
    }
  }
}
