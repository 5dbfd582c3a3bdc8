// Stand-in for Google Mobile Ads' request settings: the test devices.
package com.google.android.gms.ads

class RequestConfiguration(val testDeviceIds: List<String>?) {
    class Builder {
        private var testDeviceIds: List<String>? = null

        fun setTestDeviceIds(ids: List<String>?) = apply { testDeviceIds = ids }

        fun build() = RequestConfiguration(testDeviceIds)
    }
}
