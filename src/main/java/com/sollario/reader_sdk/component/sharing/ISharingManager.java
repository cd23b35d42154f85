/*
 * Shares a subject and body text, starting from the given Android Context.
 */
package com.sollario.reader_sdk.component.sharing;

import android.content.Context;

public interface ISharingManager {
    void share(Context context, String subject, String text);
}
