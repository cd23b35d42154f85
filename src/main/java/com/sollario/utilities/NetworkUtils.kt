/*
 * Two stateless checks on a Context: network connectivity and phone-sized screens.
 */
package com.sollario.utilities

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}

object DeviceUtils {
    /**
     * 600dp is the cut-off, so a smallest width of 411dp counts as a phone.
     */
    fun isPhone(context: Context) = context.resources.configuration.smallestScreenWidthDp < 600
}
