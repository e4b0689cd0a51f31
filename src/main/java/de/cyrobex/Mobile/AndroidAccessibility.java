/*
 * Static helpers that read the system's font and transition-animation scales through the
 * activity's content resolver, each falling back to 1 when the setting is absent.
 */
package de.cyrobex.Mobile;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

public class AndroidAccessibility
{

    public static float fontScale(final Activity qtActivity)
    {
        return Settings.System.getFloat(qtActivity.getContentResolver(), 
                Settings.System.FONT_SCALE, 
                1);
    }

    public static boolean contrastText()
    {
        return false;
    }

    public static float animationScale(final Activity qtActivity)
    {
        // Android 4.2 moved the animation scale into the global settings table, while older
        // releases keep it in the system table.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            return Settings.Global.getFloat(qtActivity.getContentResolver(), 
                    Settings.Global.TRANSITION_ANIMATION_SCALE, 
                    1);
        }
        return Settings.System.getFloat(qtActivity.getContentResolver(), 
                Settings.System.TRANSITION_ANIMATION_SCALE, 
                1);
    }
}
