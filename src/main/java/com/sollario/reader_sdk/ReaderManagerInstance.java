/*
 * Holds the one reader manager in a static field, set by ReaderManager's constructor through the
 * package-private setter; a later manager replaces it.
 */
package com.sollario.reader_sdk;

/** The reader manager the SDK started; null before the start. */
public final class ReaderManagerInstance {
    private static IReaderManager instance;

    private ReaderManagerInstance() { }

    public static IReaderManager getInstance() {
        return instance;
    }

    static void setInstance(IReaderManager readerManager) {
        instance = readerManager;
    }
}
