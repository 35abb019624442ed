package com.elmenix;

import android.opengl.Matrix;

import com.elmenix.SampleApplications.Utils.SampleUtils;
import com.vuforia.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class SampleUtilsTest {

    @Test
    public void orthoMatrixMatchesAndroidOrthoM() {
        float[] expected = new float[16];
        Matrix.orthoM(expected, 0, -1f, 3f, -2f, 5f, 0f, 10f);
        assertArrayEquals(expected, SampleUtils.getOrthoMatrix(-1f, 3f, -2f, 5f, 0f, 10f), 1e-6f);
    }

    @Test
    public void screenCoordinatesMapToCameraCoordinates() {
        int[] x = new int[1], y = new int[1], dx = new int[1], dy = new int[1];
        // A 1000x2000 portrait screen over a 640x480 camera image: the centre maps to the centre.
        SampleUtils.screenCoordToCameraCoord(500, 1000, 110, 210, 1000, 2000, 640, 480, x, y, dx, dy, 0, 0);
        assertArrayEquals(new int[]{320, 240, 26, 50}, new int[]{x[0], y[0], dx[0], dy[0]});
        // Rotated by 90 degrees the screen is 2000x1000: its top left corner lies on the camera
        // image's right edge, below the 80 rows that the screen crops off at the top.
        SampleUtils.screenCoordToCameraCoord(0, 0, 0, 0, 1000, 2000, 640, 480, x, y, null, null, 1, 0);
        assertArrayEquals(new int[]{640, 80}, new int[]{x[0], y[0]});
    }

    @Test
    public void textureIsCreatedOnlyForFormatsThatGlKnows() {
        ByteBuffer pixels = ByteBuffer.wrap(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12});
        assertNotEquals(-1, SampleUtils.createTexture(new Image(2, 2, 2, pixels)));
        assertEquals(-1, SampleUtils.createTexture(new Image(8, 2, 2, pixels)));
    }
}
