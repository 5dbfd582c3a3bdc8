package app.createvideo.ui

import android.app.Activity

/** What the create-success dialog closes when its OK is tapped. */
open class ActivityWrapper(val activity: Activity?)

/** The video creator behind the create-success dialog. */
class SuccessDialogCallback(activity: Activity) : ActivityWrapper(activity)
