/*
 * init asks the subclass for the reader manager, builds the consent manager from it, and then
 * publishes this object through SdkManagerInstance. Both getters return null until init has run.
 */
package com.sollario.timessdk.sdk;

import android.app.Application;

import com.sollario.reader_sdk.IReaderManager;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.timessdk.SdkManagerInstance;
import com.sollario.timessdk.sdk.manager.ConsentManager;

/** Starts the SDK: the subclass supplies the reader and consent managers. */
public abstract class SdkManager {
    private IReaderManager readerManager;
    private ConsentManager consentManager;

    public void init(Application application) {
        readerManager = initReaderManager(application);
        // The order matters: createConsentManager receives the reader manager that was made one
        // line earlier.
        consentManager = createConsentManager(readerManager);
        // Published last, so anything reading SdkManagerInstance.instance finds both managers
        // already set.
        SdkManagerInstance.setInstance(this);
    }

    protected abstract ReaderManager initReaderManager(Application application);

    protected abstract ConsentManager createConsentManager(IReaderManager readerManager);

    public IReaderManager getReaderManager() {
        return readerManager;
    }

    public ConsentManager getConsentManager() {
        return consentManager;
    }
}
