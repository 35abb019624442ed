// Stand-in for the crash-reporting kit's entry point, which no registry serves here.
// It sets nothing up and reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
