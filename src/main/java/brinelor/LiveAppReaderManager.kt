/*
 * Extends ReaderManager to supply live-app security, tracking and sharing components. Each
 * override builds a new component around the IReaderManager it is given.
 */
package brinelor

import android.app.Application

import com.sollario.livesdk.managers.LiveSharingManager
import com.sollario.livesdk.tracking.LiveAppTrackingManager
import com.sollario.reader_sdk.IReaderManager
import com.sollario.reader_sdk.ReaderManager
import com.sollario.reader_sdk.component.security.ISecurityManager
import com.sollario.reader_sdk.component.sharing.ISharingManager
import com.sollario.reader_sdk.component.tracking.ITrackingManager

class LiveAppReaderManager(application: Application) : ReaderManager(application) {
    /**
     * Returns a new LiveAppSecurityManager on every call, and nothing is cached here.
     */
    override fun getNewSecurityManager(readerManager: IReaderManager): ISecurityManager {
        return LiveAppSecurityManager(readerManager)
    }

    override fun getNewTrackingManager(readerManager: IReaderManager): ITrackingManager {
        return LiveAppTrackingManager(readerManager)
    }

    override fun getNewSharingManager(readerManager: IReaderManager): ISharingManager {
        return LiveSharingManager(readerManager)
    }
}
