package listeners

/** The live-wallpaper card's tap: it hands the card's position to the adapter's listener. */
typealias CardClickListener = com.brivatro.clause.christmas.prankcall.fakecall.app.actions.ItemClickAction
