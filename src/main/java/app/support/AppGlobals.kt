/*
 * Holds a shared Navigator, app version name and device id; init must run before any of them is
 * read.
 */
package app.support

import android.app.Application

object AppGlobals {
    lateinit var navigator: Navigator
    lateinit var appVersionName: String
    lateinit var deviceId: String

    fun init(app: Application, appVersionName: String, deviceId: String) {
        this.navigator = Navigator(app)
        this.appVersionName = appVersionName
        this.deviceId = deviceId
    }
}
