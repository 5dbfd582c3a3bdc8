package app.hardware

/** A call-effect toggle of the settings: its icon, its title and whether it is on. */
data class HardwareDataModel(val res: Int, val title: String, var enabled: Boolean = true)
