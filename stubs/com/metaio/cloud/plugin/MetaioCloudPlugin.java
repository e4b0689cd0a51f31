// Stand-in for the Metaio AR SDK's cloud plugin. Only the storage checks are done; the SDK's
// server, Google Play and hardware checks are not rebuilt.
package com.metaio.cloud.plugin;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

public class MetaioCloudPlugin
{
    /**
     * Returns 0 when the plugin can start, 100 when external storage is not mounted and 101 when
     * the app's internal files folder cannot be written.
     */
    public static int startJunaio(AsyncTask<?, ?, ?> task, Context context)
    {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            return 100;
        }
        File files = context.getFilesDir();
        if (files == null || !files.canWrite())
        {
            return 101;
        }
        return 0;
    }
}
