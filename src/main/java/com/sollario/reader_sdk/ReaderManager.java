/*
 * Builds the reader's config manager, and its security, tracking and sharing managers through
 * three abstract factory methods. It then tracks the activity in front and publishes itself as the
 * global reader manager instance. The factories are called from this constructor, before any
 * subclass fields are initialised, so they cannot rely on subclass state. Dark mode follows the
 * saved theme mode, or the system's night setting when the mode is SYSTEM.
 */
package com.sollario.reader_sdk;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import com.sollario.reader_sdk.component.config.ConfigManager;
import com.sollario.reader_sdk.component.security.ISecurityManager;
import com.sollario.reader_sdk.component.sharing.ISharingManager;
import com.sollario.reader_sdk.component.tracking.ITrackingManager;
import com.sollario.reader_sdk.util.Consts;

/** Makes the reader's managers through the subclass's factories and keeps the activity in front. */
public abstract class ReaderManager implements IReaderManager {
    private final Application application;
    private final ConfigManager configManager;
    private final ISecurityManager securityManager;
    private final ITrackingManager trackingManager;
    private final ISharingManager sharingManager;
    private Activity activity;

    public ReaderManager(Application application) {
        this.application = application;
        // Created before the factories run, so getConfigManager is already non-null inside them,
        // while the managers made later are still null.
        configManager = new ConfigManager(application);
        securityManager = getNewSecurityManager(this);
        trackingManager = getNewTrackingManager(this);
        sharingManager = getNewSharingManager(this);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Set on creation and again on resume, so an activity that returns to the front
            // becomes current again.
            @Override public void onActivityCreated(Activity a, Bundle state) { activity = a; }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { activity = a; }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            // Cleared only when the destroyed activity is the current one; destroying a background
            // activity keeps the reference.
            @Override public void onActivityDestroyed(Activity a) { if (activity == a) activity = null; }
        });
        // Published last, so getInstance returns this manager only once every manager has been
        // made.
        ReaderManagerInstance.setInstance(this);
    }

    public abstract ISecurityManager getNewSecurityManager(IReaderManager readerManager);

    public abstract ITrackingManager getNewTrackingManager(IReaderManager readerManager);

    public abstract ISharingManager getNewSharingManager(IReaderManager readerManager);

    @Override public ISecurityManager getSecurityManager() { return securityManager; }

    @Override public ITrackingManager getTrackingManager() { return trackingManager; }

    @Override public ISharingManager getSharingManager() { return sharingManager; }

    @Override public ConfigManager getConfigManager() { return configManager; }

    @Override public Activity getActivity() { return activity; }

    @Override
    public boolean isDarkMode() {
        Consts.ThemeMode mode = configManager.getThemeMode();
        if (mode == Consts.ThemeMode.SYSTEM) {
            // The mask keeps only the night bits; an undefined night mode counts as light.
            int night = application.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return night == Configuration.UI_MODE_NIGHT_YES;
        }
        return mode == Consts.ThemeMode.DARK;
    }
}
