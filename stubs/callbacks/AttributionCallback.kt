// Stand-in for the ad library's Adjust attribution callback; attribution never changes here.
package callbacks

import com.adjust.sdk.AdjustConfig
import com.nlbn.ads.util.AdjustTracker

class AttributionCallback(val tracker: AdjustTracker, val kind: Int) : AdjustConfig.OnAttributionChangedListener {
    override fun onAttributionChanged(attribution: Any?) {}
}
