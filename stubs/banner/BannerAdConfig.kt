// Stand-in for the ad library's banner settings.
package banner

class BannerAdConfig {
    var adUnitId: String? = null
    var bannerType: Int = 0
    var primarySize: Int = 0
    var secondarySize: Int = 0
    var adId: String? = null
    var name: String? = null
    var style: Int = 0
}
