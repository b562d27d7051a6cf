package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class PriveActivityTest {
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    private PriveActivity launch() {
        return Robolectric.buildActivity(PriveActivity.class).setup().get();
    }

    private void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertOpenedGame(PriveActivity activity) {
        assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchShowsDialogThatBackCannotDismiss() {
        launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void agreeStoresConsentAndOpensGame() {
        PriveActivity activity = launch();
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("isOK", false));
        assertOpenedGame(activity);
    }

    @Test
    public void refuseKillsProcessAndStoresNothing() {
        launch();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(prefs().contains("isOK"));
    }

    @Test
    public void laterLaunchAfterConsentOpensGame() {
        prefs().edit().putBoolean("isOK", true).commit();
        PriveActivity activity = launch();
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertOpenedGame(activity);
    }
}
