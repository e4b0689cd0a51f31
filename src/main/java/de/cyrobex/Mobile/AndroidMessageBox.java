/*
 * Shows an Android alert dialog on behalf of native code and reports the tapped button back
 * through the accepted and rejected natives. The handler given at construction is passed back
 * unchanged with every callback, and the activity is fetched from QtNative once, when the object
 * is built, and reused for every dialog.
 */
package de.cyrobex.Mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.qtproject.qt5.android.QtNative;

public class AndroidMessageBox
{
    long m_handler = 0;
    Activity m_qtActivity = null;
    
    public AndroidMessageBox(long handler)
    {
        System.out.println("Initializing MessageBox");
        m_handler = handler;
        m_qtActivity = QtNative.activity();
    }
    
    public void show(final String title, final String text, final String rejectButton, final String acceptButton)
    {
        // Dialogs must be built and shown on the UI thread, so show returns before the dialog
        // appears.
        m_qtActivity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(m_qtActivity);
                
                if (title != null)
                {
                    dialogBuilder.setTitle(title);
                }
                dialogBuilder.setMessage(text);
            
                // A null label leaves that button out; with neither button, cancelling the dialog
                // calls neither native.
                if (rejectButton != null)
                {
                    dialogBuilder.setNegativeButton(rejectButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            rejected(m_handler);
                        }
                    });
                }
                if (acceptButton != null)
                {
                    dialogBuilder.setPositiveButton(acceptButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            accepted(m_handler);
                        }
                    });
                }

                dialogBuilder.show();
            }
        });
    }
    
    /**
     * Implemented in native code, and receives the handler stored at construction.
     */
    public static native void accepted(long handler);
    public static native void rejected(long handler);
}
