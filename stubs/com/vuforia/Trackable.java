// Stand-in for the AR engine: an image target, known by its name.
package com.vuforia;

public class Trackable {
    private final String name;

    Trackable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
