// Stand-in for the AR engine's camera. Its one input is the name of the image target held before
// the camera (holdTarget); while the camera runs, each target held makes a frame that is handed
// to the registered update callback.
package com.vuforia;

import java.util.ArrayList;
import java.util.List;

public class CameraDevice {
    private static final CameraDevice instance = new CameraDevice();
    private boolean started;

    public static CameraDevice getInstance() {
        return instance;
    }

    public boolean start() {
        started = true;
        return true;
    }

    public boolean stop() {
        started = false;
        return true;
    }

    /**
     * Holds the target named before the camera; null holds nothing. A frame reports the target
     * only while image-target tracking runs.
     */
    public void holdTarget(String name) {
        if (!started) {
            return;
        }
        List<TrackableResult> results = new ArrayList<TrackableResult>();
        if (name != null && TrackerManager.getInstance().initTracker(ObjectTracker.getClassType()).started) {
            results.add(new TrackableResult(new Trackable(name)));
        }
        Vuforia.onFrame(new State(results));
    }
}
