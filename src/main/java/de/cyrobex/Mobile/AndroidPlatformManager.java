/*
 * Static helpers for native code that adjust the status bar and recents-screen entry, read package
 * version data and show toasts. Window changes and toasts are posted to the activity's UI thread,
 * so callers get control back before they take effect. Version queries, the status-bar height and
 * task descriptions run on the calling thread. Status-bar and task-description changes are skipped
 * below Android 5.
 */
package de.cyrobex.Mobile;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class AndroidPlatformManager
{
    public static boolean setStatusBarTransparent(final Activity qtActivity, final boolean transparent)
    {
        // Returns false only when the request can't apply; true means the flag change was queued,
        // not that it has already happened.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            return false;
        }

        qtActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Window window = qtActivity.getWindow();
                    if(transparent)
                    {
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                    else
                    {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                }
            });

        return true;
    }

    public static String appVersion(final Activity qtActivity)
    {
        // Stays empty when the package lookup fails, and pInfo.versionName may itself be null if
        // the manifest sets none.
        String version = "";
        
        try
        {
            PackageInfo pInfo = qtActivity.getPackageManager().getPackageInfo(qtActivity.getPackageName(), PackageManager.GET_META_DATA);
            version = pInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            System.out.println("Exception getting app version string");
        }

        return version;
    }

    public static int buildNumber(final Activity qtActivity)
    {
        // Falls back to 0 when the package can't be found.
        int version = 0;
        
        try
        {
            PackageInfo pInfo = qtActivity.getPackageManager().getPackageInfo(qtActivity.getPackageName(), PackageManager.GET_META_DATA);
            version = pInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            System.out.println("Exception getting app build number");
        }

        return version;
    }

    public static int statusBarHeight(final Activity qtActivity)
    {
        int result = 0;
        // Looks up the framework's status_bar_height dimension by name; getIdentifier returns 0
        // when it doesn't exist, which leaves the result at 0.
        int resourceId = qtActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = qtActivity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void setStatusBarColor(final Activity qtActivity, final int r, final int g, final int b)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            System.out.println("Setting status bar color is only supported on Android 5 and above");
            return;
        }
        
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window ignores setStatusBarColor; r, g and
        // b are 0 to 255 each, so (255, 128, 0) becomes opaque 0xFFFF8000.
        qtActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Window window = qtActivity.getWindow();
                    
                    // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    
                    // finally change the color
                    window.setStatusBarColor(Color.rgb(r, g, b));
                }
            });
    }
    
    public static void setTaskDescription(final Activity qtActivity, final String title)
    {
        // Unlike the window helpers, this runs on the calling thread, and older releases leave the
        // task description unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            qtActivity.setTaskDescription(new ActivityManager.TaskDescription(title));
        }
    }
    
    public static void setTaskDescription(final Activity qtActivity, final String title, final int r, final int g, final int b)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // No icon is passed, only the label and an opaque color built from r, g and b.
            qtActivity.setTaskDescription(new ActivityManager.TaskDescription(title, null, Color.rgb(r, g, b)));
        }
    }
    
    public static void toast(final Activity qtActivity, final String text, final boolean longDuration)
    {
        qtActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // The flag picks between the two toast lengths Android offers, and the toast
                    // is built on the UI thread because Toast needs a looper.
                    int duration = longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
                    Toast.makeText(qtActivity, text, duration).show();
                }
            });
    }
}
