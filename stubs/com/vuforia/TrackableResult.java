// Stand-in for the AR engine: one target found in a camera frame.
package com.vuforia;

public class TrackableResult {
    private final Trackable trackable;

    TrackableResult(Trackable trackable) {
        this.trackable = trackable;
    }

    public Trackable getTrackable() {
        return trackable;
    }
}
