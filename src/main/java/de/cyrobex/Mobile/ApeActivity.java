/*
 * Qt activity that hands every intent delivered to an already-running instance on to native code.
 */
package de.cyrobex.Mobile;

import android.content.Intent;

import org.qtproject.qt5.android.bindings.QtActivity;

public class ApeActivity extends QtActivity
{
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntent(intent);
    }

    public static native void newIntent(Intent intent);
}
