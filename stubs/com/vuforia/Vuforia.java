// Stand-in for the AR engine (a device and an engine, not rebuilt): holds the update callback
// that each camera frame is handed to.
package com.vuforia;

public class Vuforia {
    private static UpdateCallbackInterface callback;

    public static void registerCallback(UpdateCallbackInterface object) {
        callback = object;
    }

    static void onFrame(State state) {
        if (callback != null) {
            callback.Vuforia_onUpdate(state);
        }
    }
}
