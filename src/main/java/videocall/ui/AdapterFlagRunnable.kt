/*
 * Marks the adapter ready when run; type 0 and every other value set the same flag.
 */
package videocall.ui

class AdapterFlagRunnable(
    private val adapter: VideoAdapter,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                adapter.isReady = true
            }

            else -> {
                adapter.isReady = true
            }
        }
    }
}
