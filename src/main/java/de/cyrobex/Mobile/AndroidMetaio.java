package de.cyrobex.Mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.metaio.cloud.plugin.MetaioCloudPlugin;
import com.metaio.cloud.plugin.util.MetaioCloudUtils;

public class AndroidMetaio
{
    Activity m_qtActivity = null;

    private int m_channelId;

    private String m_launchTitle;

    private String m_launchMessage;

    public AndroidMetaio(Activity qtActivity)
    {
        System.out.println("Initializing Metaio");
        m_qtActivity = qtActivity;
    }

    /**
     * These fields are read later by the task. Calling launch again before a task finishes changes
     * the values that task uses.
     */
    public void launch(int channelId, String launchTitle, String launchMessage)
    {
        m_channelId = channelId;
        m_launchTitle = launchTitle;
        m_launchMessage = launchMessage;

        // The task is created and executed on the UI thread, where onPreExecute and onPostExecute
        // also run.
        m_qtActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    JunaioStarterTask junaioStarter = new JunaioStarterTask();
                    // The argument is not read by doInBackground.
                    junaioStarter.execute(1);
                }
            });
    }

    /**
     * Shows a progress dialog, starts the cloud plugin off the UI thread, then opens the AR
     * activity or shows a toast for the result code.
     */
    private class JunaioStarterTask extends AsyncTask<Integer, Integer, Integer>
    {
        // Each task keeps its own dialog, so a second launch can't take the first one's.
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute()
        {
            // Display progress dialog
            progressDialog = ProgressDialog.show(m_qtActivity, m_launchTitle, m_launchMessage);
        }

        @Override
        protected Integer doInBackground(Integer... params)
        {
            // Start the Metaio Cloud plugin in the background
            return MetaioCloudPlugin.startJunaio(this, m_qtActivity.getApplicationContext());
        }

        @Override
        protected void onProgressUpdate(Integer... progress)
        {
        }

        @Override
        protected void onPostExecute(Integer result)
        {
            // Cancel progress dialog
            if (progressDialog != null)
            {
                progressDialog.cancel();
                // Clearing the field stops a later call from cancelling the dialog twice.
                progressDialog = null;
            }

            // 0 is success and 100 to 104 get a German message. Any other code is ignored and the
            // user sees nothing.
            switch (result)
            {
                case 0:
                    // Start Metaio ARActivity
                    Intent intent = new Intent(m_qtActivity, MetaioARActivity.class);
                    // The channel id travels to the AR activity under this extra key.
                    intent.putExtra("ANDROIDMETAIO.CHANNELID", m_channelId);
                    m_qtActivity.startActivity(intent);
                    break;
                case 100:
                    // Inform the user that external storage is not accessible
                    MetaioCloudUtils.showToast(m_qtActivity, "Es konnte nicht auf den externen Speicher zugegriffen werden.");
                    break;
                case 101:
                    // Inform the user that internal storage is not accessible
                    MetaioCloudUtils.showToast(m_qtActivity, "Es konnte nicht auf den internen Speicher zugegriffen werden.");
                    break;
                case 102:
                    // Inform the user that the server can't be reached
                    MetaioCloudUtils.showToast(m_qtActivity, "Es konnte keine Verbindung zum Server hergestellt werden.");
                    break;
                case 103:
                    // Show Google Play warning
                    MetaioCloudUtils.showToast(m_qtActivity, "Die Google-Play-Dienste sind nicht auf Ihrem Gerät installiert.");
                    break;
                case 104:
                    // Inform the user that his device is not supported
                    MetaioCloudUtils.showToast(m_qtActivity, "Leider wird die Hardware Ihres Gerätes nicht unterstützt.");
                    break;
                default:
                    break;
            }
        }
    }

}
