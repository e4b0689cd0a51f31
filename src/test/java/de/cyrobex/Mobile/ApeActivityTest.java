/*
 * Robolectric tests that launch ApeActivity and drive the app's Android helper classes against it,
 * reading results from the window, shadows and dialogs. The setup() method builds a fresh activity
 * for each test. Native calls are checked through QtNativeSide.m_lastCall, which its shadow
 * methods overwrite, so each assertion sees only the most recent call. Background work is made
 * synchronous by swapping in an inline AsyncTask executor and idling the main looper before
 * asserting. Process-wide state that a test replaces, the default uncaught exception handler, is
 * restored in a finally block.
 */
package de.cyrobex.Mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import net.hockeyapp.android.ExceptionHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.qtproject.qt5.android.QtNative;
import org.qtproject.qt5.android.QtNativeSide;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ApeActivityTest
{
    /**
     * Kept so later lifecycle events, such as newIntent, can be delivered to the same activity.
     */
    private ActivityController<ApeActivity> m_controller;
    private ApeActivity m_activity;

    /**
     * Robolectric's setup() drives the activity through create, start and resume, so the window
     * and content resolver are ready for every test.
     */
    @Before
    public void start()
    {
        // Android starts the launcher activity; the Qt side then hands it to the helpers.
        m_controller = Robolectric.buildActivity(ApeActivity.class).setup();
        m_activity = m_controller.get();
    }

    @Test
    public void startMakesApeActivityTheQtActivity()
    {
        assertSame(m_activity, QtNative.activity());
    }

    @Test
    public void accessibilityReadsSystemSettings()
    {
        ContentResolver resolver = m_activity.getContentResolver();
        Settings.System.putFloat(resolver, Settings.System.FONT_SCALE, 1.3f);
        Settings.Global.putFloat(resolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 0.5f);
        // A delta of 0 demands exact equality, which holds because the floats are stored and read
        // back unchanged.
        assertEquals(1.3f, AndroidAccessibility.fontScale(m_activity), 0);
        assertEquals(0.5f, AndroidAccessibility.animationScale(m_activity), 0);
    }

    @Test
    public void statusBarFlagsColourAndHeight()
    {
        assertTrue(AndroidPlatformManager.setStatusBarTransparent(m_activity, true));
        assertTrue(translucent());
        AndroidPlatformManager.setStatusBarTransparent(m_activity, false);
        assertFalse(translucent());

        AndroidPlatformManager.setStatusBarColor(m_activity, 255, 128, 0);
        // The components 255, 128 and 0 become FF, 80 and 00 behind an opaque alpha of FF, giving
        // 0xFFFF8000.
        assertEquals(0xFFFF8000, m_activity.getWindow().getStatusBarColor());

        assertEquals(24, AndroidPlatformManager.statusBarHeight(m_activity));
    }

    private boolean translucent()
    {
        // Checks only the translucent-status bit, so other window flags set by the activity don't
        // affect the result.
        int flags = m_activity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    @Test
    public void versionComesFromManifest()
    {
        // The expected values must match the version name and code of the manifest the test runs
        // with.
        assertEquals("1.2", AndroidPlatformManager.appVersion(m_activity));
        assertEquals(3, AndroidPlatformManager.buildNumber(m_activity));
    }

    @Test
    public void taskDescriptionSetsLabelAndColour()
    {
        AndroidPlatformManager.setTaskDescription(m_activity, "Ausstellung");
        assertEquals("Ausstellung", taskDescription().getLabel());

        AndroidPlatformManager.setTaskDescription(m_activity, "Rundgang", 0, 0, 255);
        assertEquals("Rundgang", taskDescription().getLabel());
        // The components 0, 0 and 255 with an opaque alpha give 0xFF0000FF.
        assertEquals(0xFF0000FF, taskDescription().getPrimaryColor());
    }

    private ActivityManager.TaskDescription taskDescription()
    {
        // Activity keeps the last value passed to setTaskDescription in this private field, so it
        // is read by reflection.
        return ReflectionHelpers.getField(m_activity, "mTaskDescription");
    }

    @Test
    public void toastDuration()
    {
        AndroidPlatformManager.toast(m_activity, "Lang", true);
        assertEquals("Lang", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        AndroidPlatformManager.toast(m_activity, "Kurz", false);
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void hockeyAppHandlesUncaughtExceptions()
    {
        // The default handler is global to the JVM, so it is saved here and put back even if the
        // assertion fails.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try
        {
            // The inline executor runs AsyncTask background work at once, and idling the looper
            // then runs the results posted to the main thread.
            ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
            new AndroidHockeyApp(m_activity, "0123456789abcdef0123456789abcdef");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
        }
        finally
        {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void arLaunchOpensChannel()
    {
        // A mounted state passes startJunaio's first check, leaving only the files-folder write
        // check.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        new AndroidMetaio(m_activity).launch(7, "Bitte warten", "AR wird gestartet");

        // The progress dialog is already shown before the looper is idled, while the task's result
        // is still pending.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("Bitte warten", shadowOf(progress).getTitle());
        assertEquals("AR wird gestartet", shadowOf((AlertDialog) progress).getMessage());

        // Idling runs the finished task's main-thread work, which dismisses the dialog and starts
        // the AR activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        Intent intent = shadowOf(m_activity).getNextStartedActivity();
        // The started intent is replayed into a real MetaioARActivity, which opens the channel
        // from its extra, so the view reads "Channel 7".
        MetaioARActivity ar = Robolectric.buildActivity(MetaioARActivity.class, intent).setup().get();
        TextView view = (TextView) shadowOf(ar).getContentView();
        assertEquals("Channel 7", view.getText().toString());
    }

    @Test
    public void arLaunchWithoutExternalStorageShowsToast()
    {
        // With unmounted storage startJunaio returns 100, and the test expects a toast and no
        // activity to be started.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        new AndroidMetaio(m_activity).launch(7, "Bitte warten", "AR wird gestartet");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Es konnte nicht auf den externen Speicher zugegriffen werden.",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(m_activity).getNextStartedActivity());
    }

    @Test
    public void messageBoxButtonsReachNativeSide()
    {
        // 42 is the handler value, which comes back unchanged in the accepted and rejected calls.
        AndroidMessageBox messageBox = new AndroidMessageBox(42);
        messageBox.show("Frage", "Weiter?", "Nein", "Ja");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Frage", shadowOf(dialog).getTitle());
        assertEquals("Weiter?", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains anything the dialog posted to the main looper before m_lastCall is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("accepted 42", QtNativeSide.m_lastCall);

        messageBox.show("Frage", "Weiter?", "Nein", "Ja");
        // show builds a new dialog, so the latest one is fetched again rather than reusing the
        // first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("rejected 42", QtNativeSide.m_lastCall);
    }

    @Test
    public void messageBoxLeavesOutNullParts()
    {
        // Passes null for both the title and the negative label.
        new AndroidMessageBox(42).show(null, "Hinweis", null, "OK");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A null title is shown as empty text rather than failing.
        assertEquals("", shadowOf(dialog).getTitle().toString());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void newIntentReachesNativeSide()
    {
        // The controller delivers the intent to the running activity, and ShadowApeActivity's
        // newIntent records its action and data.
        m_controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ams://channel/7")));
        assertEquals("newIntent android.intent.action.VIEW ams://channel/7", QtNativeSide.m_lastCall);
    }
}
