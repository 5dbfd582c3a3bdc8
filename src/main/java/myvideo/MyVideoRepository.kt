package myvideo

import app.chat.MyVideoDao

/** The my_video repository behind MyVideoViewModel. */
class MyVideoRepository(val myVideoDao: MyVideoDao)
