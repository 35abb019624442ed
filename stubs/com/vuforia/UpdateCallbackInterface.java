// Stand-in for the AR engine: told of each camera frame.
package com.vuforia;

public interface UpdateCallbackInterface {
    void Vuforia_onUpdate(State state);
}
