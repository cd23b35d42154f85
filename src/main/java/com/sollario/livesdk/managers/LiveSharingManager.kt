/*
 * Shares plain text through the Android share chooser; the readerManager constructor argument is
 * not stored.
 */
package com.sollario.livesdk.managers

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.sollario.reader_sdk.IReaderManager
import com.sollario.reader_sdk.component.sharing.ISharingManager
import com.sollario.utilities.R

/** Shares through Android's share chooser. */
class LiveSharingManager(readerManager: IReaderManager) : ISharingManager {
    override fun share(context: Context, subject: String, text: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, context.getString(R.string.intentChooser_shareVia))
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
