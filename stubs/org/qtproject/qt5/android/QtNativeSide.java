// Stand-in for Qt's C++ side: Robolectric shadows that receive the app's native calls, print
// them and keep the last one for a test to read.
package org.qtproject.qt5.android;

import android.content.Intent;

import de.cyrobex.Mobile.AndroidMessageBox;
import de.cyrobex.Mobile.ApeActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

public class QtNativeSide
{
    public static String m_lastCall = null;

    static void call(String line)
    {
        System.out.println(line);
        m_lastCall = line;
    }

    @Implements(AndroidMessageBox.class)
    public static class ShadowAndroidMessageBox
    {
        @Implementation
        protected static void accepted(long handler)
        {
            call("accepted " + handler);
        }

        @Implementation
        protected static void rejected(long handler)
        {
            call("rejected " + handler);
        }
    }

    @Implements(ApeActivity.class)
    public static class ShadowApeActivity extends ShadowActivity
    {
        @Implementation
        protected static void newIntent(Intent intent)
        {
            call("newIntent " + intent.getAction() + " " + intent.getData());
        }
    }
}
