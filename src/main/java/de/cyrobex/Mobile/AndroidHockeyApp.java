/*
 * Registers the HockeyApp crash manager for the given app id once constructed, with crash reports
 * uploaded automatically instead of asking the user.
 */
package de.cyrobex.Mobile;

import android.app.Activity;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;

public class AndroidHockeyApp
{
    public AndroidHockeyApp(final Activity qtActivity, final String appId)
    {
        System.out.println("Initializing HockeyApp");
        // Registration is posted to the UI thread, so it runs after the constructor returns rather
        // than inside it.
        qtActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    CrashManager.register(qtActivity, appId, new CrashManagerListener()
                        {
                            @Override
                            public boolean shouldAutoUploadCrashes()
                            {
                                return true;
                            }
                        });
                }
            });
    }
}
