/*
 * Declares how a receipt is sent off for verification, with the outcome reported to a listener.
 */
package com.sollario.livesdk.payments.receipts

import com.sollario.livesdk.managers.verification.IVerificationListener
import com.sollario.subscriptionsdk.models.PS_PurchaseReceipt

/** Sends a purchase receipt to the publisher's server to be verified. */
interface IReceiptPostback {
    fun postback(receipt: PS_PurchaseReceipt, listener: IVerificationListener)
}
