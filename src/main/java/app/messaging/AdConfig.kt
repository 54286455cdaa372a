package app.messaging

object AdConfig {
    // Default values of the ad switches; all ads start disabled.
    @JvmField
    val adFlags: Map<String, Boolean> = mapOf(
        "app_open_ads_enabled" to false,
        "interstitial_ads_enabled" to false,
        "banner_ads_enabled" to false
    )
}
