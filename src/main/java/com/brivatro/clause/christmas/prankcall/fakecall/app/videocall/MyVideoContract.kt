/*
 * Lets a video row ask its screen to open that video at its position.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.app.videocall

import app.model.MyVideo

/** The my-videos screen as its list rows see it. */
interface MyVideoContract {
    fun openDetail(myVideo: MyVideo, pos: Int)
}
