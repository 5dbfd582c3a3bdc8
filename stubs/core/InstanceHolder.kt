// Stand-in for the ad library's app-open ad manager, which the splash reaches before its
// interstitial; it holds no ad.
package core

class InstanceHolder private constructor() {
    companion object {
        private val instance = InstanceHolder()

        @JvmStatic
        fun getInstance(): InstanceHolder = instance
    }
}
