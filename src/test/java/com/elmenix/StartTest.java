/*
 * Drives the app's start flow under Robolectric. The splash screen asks for CAMERA; after the
 * answer, a delay on the main looper opens either the profile selection screen or the main screen,
 * depending on what the preferences hold. The tests also check two other paths: a refused camera
 * leaves the splash screen with a toast, and a tapped profile stores its title and opens the main
 * screen. Time passes only when a test idles the main looper, so the tests check each screen
 * change after idling.
 */
package com.elmenix;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.elmenix.Utils.AppController;
import com.elmenix.Utils.PreferenceManager;
import com.elmenix.activity.MainActivity;
import com.elmenix.activity.SelectionActivity;
import com.elmenix.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the splash screen, answers its permission request with CAMERA as given, and returns it. */
    private SplashScreenActivity start(int camera) {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Requesting a permission shows up as a started activity, so it is drained here; later
        // getNextStartedActivity calls then see only the screen that the app opens.
        shadowOf(splash).getNextStartedActivity(); // the system's permission dialog
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Only the first answer, CAMERA, is set. Any other entries keep 0, which equals
        // PERMISSION_GRANTED.
        int[] answers = new int[request.requestedPermissions.length];
        answers[0] = camera;
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
        return splash;
    }

    @Test
    public void firstRunOpensProfileScreenAfterThreeSecondsAndLaterRunsOpenMain() {
        Application app = RuntimeEnvironment.getApplication();
        // AppController hands back the application object itself as its instance.
        assertSame(app, ((AppController) app).getInstance());

        SplashScreenActivity splash = start(PackageManager.PERMISSION_GRANTED);
        // Idling 2900 ms and then 100 ms more brackets the 3 s delay: nothing has started at 2.9
        // s, and the selection screen starts at exactly 3.0 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(SelectionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // With this status stored, the same start with the same answer now leads to MainActivity
        // instead of SelectionActivity.
        PreferenceManager.setPref(app, "First_Time", PreferenceManager.USER_ACTICVITY_STAUTS);
        splash = start(PackageManager.PERMISSION_GRANTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedCameraShowsDeniedAndStays() {
        SplashScreenActivity splash = start(PackageManager.PERMISSION_DENIED);
        // Five seconds is well past the 3 s delay, so the null result below shows that a refusal
        // opens no next screen at all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("PERMISSIONS Denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void tappedProfileIsStoredAndOpensMain() {
        SelectionActivity selection = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        // Before any tap, the stored user-activity status still reads "First_Time".
        assertEquals("First_Time", PreferenceManager.getprefUser_Activity_status(selection));
        RecyclerView list = selection.findViewById(R.id.rvselect);
        assertEquals(3, list.getAdapter().getItemCount());
        // Child 1 is the second of the three profiles; its title is the one expected to be stored.
        list.getChildAt(1).performClick();
        assertEquals(selection.getString(R.string.visuallyandhearing), PreferenceManager.getTitle(selection));
        assertEquals(MainActivity.class.getName(), shadowOf(selection).getNextStartedActivity().getComponent().getClassName());
        assertTrue(selection.isFinishing());
    }
}
