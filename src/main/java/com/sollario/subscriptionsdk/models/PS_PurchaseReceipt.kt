/*
 * Pairs a purchased product's sku with its purchase token string.
 */
package com.sollario.subscriptionsdk.models

data class PS_PurchaseReceipt(val sku: String, val purchaseToken: String)
