/*
 * Static OpenGL ES 2.0 helpers for a Vuforia-based renderer: they compile and link shader
 * programs, map a touch point from screen space into camera-image space, build an orthographic
 * projection matrix, and create or refill 2D textures from Vuforia images.
 * createProgramFromShaderSrc runs initShader for both stages and calls checkGLError after each
 * attach. createTexture and substituteTextureImage both rely on vuforiaToGLFormat to pick the GL
 * format and type pair, and stop when either stays GL_INVALID_ENUM. Every GL call needs a current
 * GL context on the calling thread.
 */
package com.elmenix.SampleApplications.Utils;

import android.opengl.GLES20;
import android.util.Log;

import com.vuforia.Image;

public class SampleUtils {
    private static final String LOGTAG = SampleUtils.class.getSimpleName();

    private static final boolean DEBUG_GL = false;


    /**
     * Returns a compiled shader handle, or 0 if creation or compilation failed. On compile failure
     * it logs the info log and deletes the shader, so callers only need to test for 0 and no
     * handle is left over.
     */
    private static int initShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            
            // Output parameter for glGetShaderiv: GL writes the status at index 0, and 0 means the
            // compile failed.
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS,
                    compiled, 0);
            
            if (compiled[0] == 0) {
                Log.e(LOGTAG, "Could NOT compile shader " + type + " : "
                        + GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        
        return shader;
    }
    

    /**
     * Returns the linked program handle, or 0 if either stage fails to compile or linking fails.
     * On success both shaders stay attached and are not deleted.
     */
    public static int createProgramFromShaderSrc(String vertexShaderSrc,
            String fragmentShaderSrc) {
        int vertShader = initShader(GLES20.GL_VERTEX_SHADER, vertexShaderSrc);
        int fragShader = initShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSrc);
        
        // Both handles are deleted even if only one stage failed. glDeleteShader silently ignores
        // 0, so passing the failed stage's 0 does nothing.
        if (vertShader == 0 || fragShader == 0) {
            GLES20.glDeleteShader(vertShader);
            GLES20.glDeleteShader(fragShader);
            return 0;
        }

        int program = GLES20.glCreateProgram();
        
        if (program != 0) {
            GLES20.glAttachShader(program, vertShader);
            checkGLError("glAttchShader(vert)");
            
            GLES20.glAttachShader(program, fragShader);
            checkGLError("glAttchShader(frag)");
            
            GLES20.glLinkProgram(program);
            
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            
            // A failed link deletes the program so that 0 is the only failure signal returned to
            // the caller.
            if (linkStatus[0] == 0) {
                Log.e(LOGTAG, "Could NOT link program : " + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        
        return program;
    }


    /**
     * Converts a screen point (screenX, screenY) and an extent (screenDX, screenDY) into
     * camera-image pixels. It assumes the camera image is scaled to fill the screen at its own
     * aspect ratio and centered, so the image overflows one pair of screen edges.
     */
    public static void screenCoordToCameraCoord(int screenX, int screenY,
            int screenDX, int screenDY, int screenWidth, int screenHeight,
            int cameraWidth, int cameraHeight, int[] cameraX1, int[] cameraY1,
            int[] cameraX2, int[] cameraY2, int videoModeIndex, int vc)
    {
        int temp = 0;

        // Gives the net rotation in quarter turns, from 0 to 3. Adding 360 keeps the modulo
        // non-negative while vc is at most videoModeIndex*90+360. For example, videoModeIndex 1
        // and vc 0 give (90+360)%360/90 = 1.
        switch ((videoModeIndex * 90 - vc + 360) % 360 / 90)
        {
            case 1: // for 90 degree rotation
                temp = screenX;
                // For a quarter turn, x is measured back from the old height and y takes the old
                // x. Width and height and DX and DY are also swapped, so the rest of the method
                // works in the rotated frame.
                screenX = screenHeight - screenY;
                screenY = temp;
                temp = screenDX;
                screenDX = screenDY;
                screenDY = temp;

                temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
                
                break;
            case 2: // for 180 degree rotation
                screenX = screenWidth - screenX;
                screenY = screenHeight - screenY;

                break;

            case 3: // for 270 degree rotation
                temp = screenX;
                screenX = screenY;
                screenY = screenWidth - temp;
                temp = screenDX;
                screenDX = screenDY;
                screenDY = temp;
                
                temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
                break;
            case 0: // 0 degree rotation - do nothing
                break;
        }

        // Compare the screen and camera aspect ratios
        float heightRatio = (float) screenHeight / (float) screenWidth;
        float cameraRatio = (float) cameraHeight / (float) cameraWidth;
        float cameraSpaceX;
        float cameraSpaceY;
        float cameraSpaceDX;
        float cameraSpaceDY;
        
        // Here the camera image is relatively wider than the screen, so its height is matched to
        // the screen and it overflows left and right. For example, a 640x480 camera (ratio 0.75)
        // on a 1080x1920 screen (ratio about 1.78).
        if (cameraRatio < heightRatio)
        {
            // Screen width scaled to the camera aspect ratio
            float scaledWidth = screenHeight / cameraRatio;

            // Half the overflow is added back to x. In the example, scaledWidth = 1920/0.75 = 2560
            // and xDisplacement = (2560-1080)/2 = 740, so screenX 540 gives (540+740)/2560*640 =
            // 320, the camera center.
            float xDisplacement = (scaledWidth - screenWidth) / 2f;
            cameraSpaceX = (screenX + xDisplacement) / scaledWidth * cameraWidth;
            cameraSpaceY = screenY / (float) screenHeight * cameraHeight;
            cameraSpaceDX = screenDX / scaledWidth * cameraWidth;
            cameraSpaceDY = screenDY / (float) screenHeight * cameraHeight;

        } else
        {
            // Screen height scaled to the camera aspect ratio
            float scaledHeight = cameraRatio * screenWidth;

            // Here the width is matched and the image overflows top and bottom. For example, a
            // 1920x1080 screen with a 640x480 camera gives scaledHeight 0.75*1920 = 1440 and
            // yDisplacement (1440-1080)/2 = 180.
            float yDisplacement = (scaledHeight - screenHeight) / 2f;
            cameraSpaceX = screenX / (float) screenWidth * cameraWidth;
            cameraSpaceY = (screenY + yDisplacement) / scaledHeight * cameraHeight;
            cameraSpaceDX = screenDX / (float) screenWidth * cameraWidth;
            cameraSpaceDY = screenDY / scaledHeight * cameraHeight;
        }


        // Each output is written only to index 0 of a non-null, non-empty array, truncated toward
        // zero by the int cast. Callers can pass null for values they don't need.
        if ((cameraX1 != null) && (cameraX1.length > 0))
            cameraX1[0] = (int) cameraSpaceX;
        
        if ((cameraY1 != null) && (cameraY1.length > 0))
            cameraY1[0] = (int) cameraSpaceY;
        
        if ((cameraX2 != null) && (cameraX2.length > 0))
            cameraX2[0] = (int) cameraSpaceDX;
        
        if ((cameraY2 != null) && (cameraY2.length > 0))
            cameraY2[0] = (int) cameraSpaceDY;
    }


    /**
     * Builds a column-major 4x4 orthographic projection: the axis scales go at indices 0, 5 and 10
     * and the translation at 12 to 14. Equal left and right, bottom and top, or near and far
     * planes divide by zero and give infinite or NaN entries.
     */
    public static float[] getOrthoMatrix(float left, float right,
            float bottom, float top, float nearPlane, float farPlane)
    {
        float[] orthoMatrix = new float[16];

        for (int i = 0; i < 16; i++) {
            orthoMatrix[i] = 0.0f;
        }

        float width = right - left;
        orthoMatrix[0] = 2.0f / width;
        float height = top - bottom;
        orthoMatrix[5] = 2.0f / height;
        orthoMatrix[10] = 2.0f / (nearPlane - farPlane);

        orthoMatrix[12] = -(right + left) / width;
        orthoMatrix[13] = -(top + bottom) / height;
        orthoMatrix[14] = -(farPlane + nearPlane) / (farPlane - nearPlane);
        orthoMatrix[15] = 1.0f;

        return orthoMatrix;
    }


    /**
     * Drains the GL error queue. glGetError returns one pending flag per call until GL_NO_ERROR,
     * so the loop logs each one in hex under the op label.
     */
    public static void checkGLError(String op) {
        for (int error = GLES20.glGetError(); error != GLES20.GL_NO_ERROR; error = GLES20.glGetError()) {
            Log.e(LOGTAG, "After operation " + op + " got glError 0x" + Integer.toHexString(error));
        }
    }

    /**
     * Writes the GL pixel format to glFormat[0] and the data type to glFormat[1] for a Vuforia
     * image format code. The array needs at least two elements.
     */
    private static void vuforiaToGLFormat(int vuforia, int[] glFormat) {
        glFormat[0] = glFormat[1] = GLES20.GL_INVALID_ENUM;
        // Formats without a GL mapping keep GL_INVALID_ENUM
        switch (vuforia) {
            case 4:
                glFormat[0] = GLES20.GL_LUMINANCE;
                glFormat[1] = GLES20.GL_UNSIGNED_BYTE;
                break;
            case 1:
                glFormat[0] = GLES20.GL_RGB;
                glFormat[1] = GLES20.GL_UNSIGNED_SHORT_5_6_5;
                break;
            case 2:
                glFormat[0] = GLES20.GL_RGB;
                glFormat[1] = GLES20.GL_UNSIGNED_BYTE;
                break;
            case 16:
                glFormat[0] = GLES20.GL_RGBA;
                glFormat[1] = GLES20.GL_UNSIGNED_BYTE;
                break;
            default:
                break;
        }
    }

    /**
     * Overwrites level 0 of an existing texture from the origin, using the image's width and
     * height. The texture must already be allocated at least that large with a matching format, as
     * createTexture does it. Unmapped formats are only logged.
     */
    public static void substituteTextureImage(int textureId, Image image) {
        int[] glFormat = new int[2];
        vuforiaToGLFormat(image.getFormat(), glFormat);

        if (glFormat[0] == GLES20.GL_INVALID_ENUM || glFormat[1] == GLES20.GL_INVALID_ENUM) {
            Log.e(LOGTAG, "Invalid GL enum for texture substitution");
            return;
        }

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, image.getWidth(), image.getHeight(), glFormat[0], glFormat[1], image.getPixels());
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Allocates a new texture with linear filtering and uploads the data from
     * Texture.loadTextureFromImage. Returns the GL texture name, or -1 after freeing the generated
     * name when the format has no GL mapping.
     */
    public static int createTexture(Image image) {
        Texture texture = Texture.loadTextureFromImage(image);

        int[] textureID = {-1};
        GLES20.glGenTextures(1, textureID, 0);
        
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureID[0]);
        
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        int format = image.getFormat();

        int[] glFormat = new int[2];
        vuforiaToGLFormat(format, glFormat);
        if (glFormat[0] == GLES20.GL_INVALID_ENUM || glFormat[1] == GLES20.GL_INVALID_ENUM) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glDeleteTextures(1, textureID, 0);
            return -1;
        }

        // The internal format is passed equal to the pixel format, which GLES 2.0 requires for
        // glTexImage2D.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, glFormat[0], texture.mWidth, texture.mHeight, 0, glFormat[0], glFormat[1], texture.mData);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        
        return textureID[0];
    }


    /**
     * Wraps the single name in an array, as glDeleteTextures requires. GL ignores 0 and names that
     * are not textures.
     */
    public static void deleteTexture(int textureId) {
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
    }
}
