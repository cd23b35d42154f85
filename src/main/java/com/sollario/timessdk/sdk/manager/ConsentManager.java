/*
 * Subclasses are built with the reader manager and keep it in a final field, which they can read
 * when answering hasConsent.
 */
package com.sollario.timessdk.sdk.manager;

import com.sollario.reader_sdk.IReaderManager;

public abstract class ConsentManager {
    protected final IReaderManager readerManager;

    protected ConsentManager(IReaderManager readerManager) {
        this.readerManager = readerManager;
    }

    /** Whether the reader has consented to analytics and personalised adverts. */
    public abstract boolean hasConsent();
}
