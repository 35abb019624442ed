// Stand-in for the AR engine's camera image: its pixel format code, size and pixels.
package com.vuforia;

import java.nio.ByteBuffer;

public class Image {
    private final int format;
    private final int width;
    private final int height;
    private final ByteBuffer pixels;

    public Image(int format, int width, int height, ByteBuffer pixels) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public int getFormat() {
        return format;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ByteBuffer getPixels() {
        return pixels;
    }
}
