/*
 * Lists a product's id, title and price, and declares the billing calls for listing, checking,
 * buying and restoring.
 */
package com.sollario.livesdk.payments

import android.app.Activity
import android.content.Context
import com.sollario.utilities.Listeners

data class Sku(val id: String, val title: String, val price: String)

/** The billing service. */
interface IPaymentsManager {
    fun getSkus(): List<Sku>
    fun hasSubscription(): Boolean
    fun purchase(activity: Activity, skuId: String, listener: Listeners.CompleteFailedListener)
    fun onRestorePurchases(context: Context, listener: Listeners.CompleteFailedListener)
}
