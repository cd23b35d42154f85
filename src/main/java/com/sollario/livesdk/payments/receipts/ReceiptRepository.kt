/*
 * Returns every kept receipt from a suspend call, which here is always an empty list.
 */
package com.sollario.livesdk.payments.receipts

import com.sollario.subscriptionsdk.models.PS_PurchaseReceipt

/** The purchase receipts kept on this device: none, as the billing stand-in issues no receipts. */
class ReceiptRepository {
    suspend fun getAllReceipts(): List<PS_PurchaseReceipt> = emptyList()
}
