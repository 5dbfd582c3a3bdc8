/*
 * Rating dialog that binds the exit, rate and star views and asks Play Core for review info as
 * soon as the view exists. It keeps the state the click handlers read: starIndex, reviewInfo, the
 * two callbacks and the preferences. sharedPreferences is set by the base class during attach and
 * reviewManager in onViewCreated, so the handlers must not run before the view is created.
 */
package app.settings

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import app.preferences.CallPreferences
import app.ui.binding.RatingBinding
import app.click.ClickUtils
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

class RatingDialogFragment : HiltBaseDialogFragment() {
  public lateinit var sharedPreferences: CallPreferences

  public var pending: Boolean = false

  public var onRatedCallback: (() -> Unit)? = null

  public var onLaterCallback: (() -> Unit)? = null

  public lateinit var reviewManager: ReviewManager

  public var reviewInfo: ReviewInfo? = null

  /**
   * Starts at 4, meaning five stars, so pressing rate without touching a star counts as a
   * five-star rating.
   */
  public var starIndex: Int = 4

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val binding = binding as RatingBinding
    ClickUtils.setSafeClickListener(binding.btnExit, RatingButtonClickHandler(0, this))
    ClickUtils.setSafeClickListener(binding.btnRate, RatingButtonClickHandler(1, this))

    // Initialize the ReviewManager
    val context= requireContext()
    // The manager is given the application context rather than the Activity.
    val appContext = context.applicationContext ?: context
    reviewManager = ReviewManagerFactory.create(appContext)

    // Request the review info from Play Core. Without the Play Store the task fails, so
    // reviewInfo stays null and the rate button skips the review flow.
    val task: Task<ReviewInfo> = reviewManager.requestReviewFlow()
    task.addOnCompleteListener(TaskCompleteListener(1, this))

    // Handle star selection
    val stars = arrayOf(
        binding.imgStar1, binding.imgStar2, binding.imgStar3, binding.imgStar4, binding.img5Star
    )
    var index = 0
    for (star in stars) {
      // Each star gets its zero-based position, e.g. the third star gets 2.
      val starIndex = index++
      ClickUtils.setSafeClickListener(star, StarClickHandler(this, starIndex, stars, star))
    }
  }

  public companion object {
    public const val DEFAULT_VALUE: Int = 0
  }
}
