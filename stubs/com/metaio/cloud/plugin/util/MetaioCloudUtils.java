// Stand-in for the Metaio AR SDK's utilities.
package com.metaio.cloud.plugin.util;

import android.app.Activity;
import android.widget.Toast;

public class MetaioCloudUtils
{
    public static void showToast(Activity activity, String text)
    {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
