/*
 * Drives the camera-to-detect path end to end. A target name handed to the camera reaches
 * BarcodeFragment's update callback, which posts the switch to DetectFragment. The test then
 * checks the screen, the stored history row, the sound clip and the counted vibrations. The
 * vibrator and audio services are replaced through Robolectric shadows, and every MediaPlayer
 * created is recorded so the newest can be checked. The stored profile decides whether pulses are
 * sent.
 */
package com.elmenix;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.elmenix.DatabaseHelper.DatabaseHelper;
import com.elmenix.Fragment.BarcodeFragment;
import com.elmenix.Fragment.DetectFragment;
import com.elmenix.Fragment.HistoryFragment;
import com.elmenix.Utils.PreferenceManager;
import com.elmenix.activity.MainActivity;
import com.vuforia.CameraDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetectTest {
    /**
     * Atomic, so an increment made off the test thread is seen when assertPulses reads it.
     */
    private final AtomicInteger pulses = new AtomicInteger();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private MainActivity main;

    /** Counts each vibration that the app asks for. */
    private final Vibrator vibrator = new Vibrator() {
        public boolean hasVibrator() { return true; }
        public boolean hasAmplitudeControl() { return false; }
        public void vibrate(int uid, String opPkg, VibrationEffect vibe, String reason, VibrationAttributes attributes) { pulses.incrementAndGet(); }
        public void cancel() { }
        public void cancel(int usageFilter) { }
    };

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).setSystemService(Context.VIBRATOR_SERVICE, vibrator);
        // Every clip reports a 1000 ms length and no preparation delay. Each new player's shadow
        // is appended, so the last entry is always the newest player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The None profile is stored before the activity starts, so tests that do not change it
        // run with that profile.
        PreferenceManager.setTitle(RuntimeEnvironment.getApplication(), "None", PreferenceManager.USER_TITLE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private Fragment hold(String target) {
        // A null name gives the camera nothing to report. idle runs the screen change that
        // Vuforia_onUpdate posts with runOnUiThread.
        CameraDevice.getInstance().holdTarget(target);
        idle();
        return shown();
    }

    private void assertPlayed(int clip) {
        ShadowMediaPlayer player = players.get(players.size() - 1);
        // The clip is identified by its android.resource URI, built from the package and the raw
        // id.
        assertEquals(DataSource.toDataSource("android.resource://com.elmenix/" + clip), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    private void assertPulses(int count) throws InterruptedException {
        // Waits one second per expected pulse plus 300 ms before counting: 4300 ms for 4 pulses,
        // 300 ms for none. Extra pulses arriving late would still be counted.
        Thread.sleep(count * 1000L + 300);
        assertEquals(count, pulses.get());
    }

    @Test
    public void noteBeforeCameraOpensDetectScreenWithSoundVibrationAndHistory() throws Exception {
        // With no target the camera tab stays up, since the update callback ignores frames without
        // results.
        assertTrue(hold(null) instanceof BarcodeFragment);
        View view = hold("hundred").getView();
        assertEquals("Rs: 100", ((Button) view.findViewById(R.id.btnnote)).getText().toString());
        assertEquals(R.drawable.hundredrupees, shadowOf(((ImageView) view.findViewById(R.id.ivnote)).getDrawable()).getCreatedFromResId());
        assertEquals(1, new DatabaseHelper(main).getnotes().size());
        assertEquals("100 Rs Currency Note ", new DatabaseHelper(main).getnotes().get(0).getTitle());
        assertPlayed(R.raw.hundredrupees);
        assertPulses(4);
    }

    @Test
    public void twoThousandGivesSevenPulses() throws Exception {
        View view = hold("twothausands").getView();
        assertEquals("Rs: 2000", ((Button) view.findViewById(R.id.btnnote)).getText().toString());
        assertPlayed(R.raw.twothausandsrupees);
        assertPulses(7);
    }

    @Test
    public void visuallyImpairedProfileGetsClipOnly() throws Exception {
        PreferenceManager.setTitle(main, main.getString(R.string.visually_impaired), PreferenceManager.USER_TITLE);
        hold("ten");
        assertPlayed(R.raw.tenrupees);
        assertPulses(0);
    }

    @Test
    public void unknownNameKeepsDefaultsAndStoresNothing() throws Exception {
        // An unknown name still opens the detect screen, since any trackable ends the camera tab's
        // watch. It keeps the default label and writes, plays and vibrates nothing.
        View view = hold("thousand").getView();
        assertEquals("Unknown note", ((Button) view.findViewById(R.id.btnnote)).getText().toString());
        assertEquals(0, new DatabaseHelper(main).getnotes().size());
        assertTrue(players.isEmpty());
        assertPulses(0);
    }

    @Test
    public void iconsReplayClipAndVibration() throws Exception {
        View view = hold("ten").getView();
        assertPulses(1);
        view.findViewById(R.id.ivvibration).performClick();
        assertPulses(2);
        view.findViewById(R.id.ivsound).performClick();
        // The sound icon builds a second player rather than restarting the first, and the first
        // has been released (END).
        assertEquals(2, players.size());
        assertPlayed(R.raw.tenrupees);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        main.findViewById(R.id.llhistory).performClick();
        // Leaving for the history tab releases the player still playing.
        idle();
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }

    private void swipe(View view, float dx, float dy) {
        long time = SystemClock.uptimeMillis();
        // A down, a halfway move and an up, 20 ms apart, form a fling whose main direction is set
        // by dx and dy.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 200 + dx / 2, 200 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0));
        idle();
    }

    @Test
    public void swipesChangeVolumeAndReturnToCamera() {
        List<Integer> adjustments = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).setSystemService(Context.AUDIO_SERVICE, new AudioManager(main) {
            @Override
            public void adjustVolume(int direction, int flags) {
                adjustments.add(direction);
            }
        });
        View description = hold("fifty").getView().findViewById(R.id.tvSwipDescription);
        // A swipe of 300 by 10 is mainly rightward and raises the volume, -300 by 10 lowers it,
        // and 10 by 300 is a downward swipe that changes nothing and keeps the detect screen.
        swipe(description, 300, 10);
        swipe(description, -300, 10);
        swipe(description, 10, 300);
        assertEquals(Arrays.asList(AudioManager.ADJUST_RAISE, AudioManager.ADJUST_LOWER), adjustments);
        assertTrue(shown() instanceof DetectFragment);
        // An upward swipe returns to the camera tab; the fresh BarcodeFragment then detects again.
        swipe(description, 10, -300);
        assertTrue(shown() instanceof BarcodeFragment);
        assertTrue(hold("twenty") instanceof DetectFragment);
        // The back icon also returns to the camera, whose onViewCreated shows the logo again.
        main.ivback.performClick();
        idle();
        assertTrue(shown() instanceof BarcodeFragment);
        assertEquals(View.VISIBLE, main.ivlogo.getVisibility());
    }

    @Test
    public void cameraStopsWhenTabIsLeft() {
        main.findViewById(R.id.llhistory).performClick();
        idle();
        // Once the tab is left, BarcodeFragment's onPause has stopped the camera and dropped its
        // callback, so a target no longer changes the screen.
        assertTrue(hold("fifty") instanceof HistoryFragment);
    }
}
