// Stand-in: the ad service, which cannot be had here. Every slot is filled with a plain test
// advert naming its slot; no request leaves the device.
package stubs.ads

object AdService {
    fun request(slot: String, url: String): String = "Test advert $slot"
}
