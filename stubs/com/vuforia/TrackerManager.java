// Stand-in for the AR engine's tracker registry: it holds the one image-target tracker.
package com.vuforia;

public class TrackerManager {
    private static final TrackerManager instance = new TrackerManager();
    private final ObjectTracker objectTracker = new ObjectTracker();

    public static TrackerManager getInstance() {
        return instance;
    }

    public ObjectTracker initTracker(int type) {
        return objectTracker;
    }
}
