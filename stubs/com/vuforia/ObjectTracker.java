// Stand-in for the AR engine's image-target tracker: camera frames report targets only while it runs.
package com.vuforia;

public class ObjectTracker {
    boolean started;

    public static int getClassType() {
        return 1;
    }

    public boolean start() {
        started = true;
        return true;
    }

    public void stop() {
        started = false;
    }
}
