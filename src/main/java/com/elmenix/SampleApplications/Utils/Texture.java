package com.elmenix.SampleApplications.Utils;

import com.vuforia.Image;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Size and pixels of a texture, ready for glTexImage2D.
 */
public class Texture {
    public int mWidth;
    public int mHeight;
    public ByteBuffer mData;

    /**
     * Copies the image's pixels into a direct buffer in native byte order, as GL reads them. The
     * image's own buffer position is left as it was.
     */
    public static Texture loadTextureFromImage(Image image) {
        Texture texture = new Texture();
        texture.mWidth = image.getWidth();
        texture.mHeight = image.getHeight();
        ByteBuffer pixels = image.getPixels().duplicate();
        texture.mData = ByteBuffer.allocateDirect(pixels.remaining()).order(ByteOrder.nativeOrder());
        texture.mData.put(pixels);
        texture.mData.rewind();
        return texture;
    }
}
