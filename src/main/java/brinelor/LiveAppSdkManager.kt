/*
 * Extends SdkManager so its reader manager is a LiveAppReaderManager and its consent manager a
 * LiveConsentManager. Each hook creates a new object per call.
 */
package brinelor

import android.app.Application

import com.app.parentapp.consent.LiveConsentManager
import com.sollario.reader_sdk.IReaderManager
import com.sollario.reader_sdk.ReaderManager
import com.sollario.timessdk.sdk.SdkManager
import com.sollario.timessdk.sdk.manager.ConsentManager

class LiveAppSdkManager : SdkManager() {
    override fun initReaderManager(application: Application): ReaderManager {
        return LiveAppReaderManager(application)
    }

    /**
     * Built from the reader manager passed in.
     */
    override fun createConsentManager(readerManager: IReaderManager): ConsentManager {
        return LiveConsentManager(readerManager)
    }
}
