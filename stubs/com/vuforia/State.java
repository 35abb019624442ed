// Stand-in for the AR engine: one camera frame and the targets found in it.
package com.vuforia;

import java.util.List;

public class State {
    private final List<TrackableResult> results;

    State(List<TrackableResult> results) {
        this.results = results;
    }

    public int getNumTrackableResults() {
        return results.size();
    }

    public TrackableResult getTrackableResult(int idx) {
        return results.get(idx);
    }
}
