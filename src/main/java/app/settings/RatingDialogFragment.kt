package app.settings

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

  public lateinit var reviewManager: xb.a_2

  public var reviewInfo: cc.a_2? = null

  /**
   * Zero-based star index; the default 4 means five stars are selected.
   */
  public var starCount: Int = 4

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val binding = ((binding as RatingBinding))
    ClickUtils.setSafeClickListener(binding.btnExit, RatingButtonClickHandler(0, this))
    ClickUtils.setSafeClickListener(binding.btnRate, RatingButtonClickHandler(1, this))

    // Initialize the ReviewManager
    val context= requireContext()
    // Falls back to the given context when applicationContext is null.
    val appContext = context.applicationContext ?: context
    reviewManager = xb.a_2(cc.e_2(appContext))

    // Request the review info from Play Core
    val reviewService = reviewManager.c as cc.e_2
    val logger = cc.e_2.c
    logger.a("requestInAppReview (%s)", reviewService.b)
    val task: Task<cc.a_2>
    // Without a connection the task fails at once, so reviewInfo stays null and the rate button
    // skips the review flow.
    if (reviewService.a == null) {
      val args = arrayOfNulls<Any>(0)
      if (Log.isLoggable("PlayCore", 6)) {
        Log.e("PlayCore",
            dc.f_2.b(logger.b, "Play Store app is either not installed or not the official version", args))
      }
      task = Tasks.forException(ac.a_2(-1, 1))
    } else {
      val source = TaskCompletionSource<cc.a_2>()
      val connection = reviewService.a
      val request = dc.h_2(reviewService, source, source, 2)
      // The source is registered under connection.f before the request is posted.
      synchronized(connection.f) {
        connection.e.add(source)
        source.task.addOnCompleteListener(ha.e_2(connection, source, 1))
      }
      synchronized(connection.f) {
        // The counter rises on every request; the message is logged only when the earlier count
        // was above zero.
        if (connection.k.getAndIncrement() > 0) {
          val connectionLogger = connection.b
          val args = arrayOfNulls<Any>(0)
          if (Log.isLoggable("PlayCore", 3)) {
            Log.d("PlayCore", dc.f_2.b(connectionLogger.b, "Already connected to the service.", args))
          }
        }
      }
      connection.a().post(dc.h_2(connection, source, request, 0))
      task = source.task
    }
    // Failures leave reviewInfo null.
    task.addOnCompleteListener(TaskCompleteListener(1, this))

    // Handle star selection
    val stars = arrayOf(
        binding.imgStar1, binding.imgStar2, binding.imgStar3, binding.imgStar4, binding.img5Star
    )
    // Each star gets its zero-based position, 0 to 4, in the order of stars.
    var index = 0
    for (i in stars) {
      val starIndex = index++
      ClickUtils.setSafeClickListener(i, StarClickHandler(this, starIndex, stars, i))
    }
  }

  public companion object {
    public const val DEFAULT_VALUE: Int = 0
  }
}
