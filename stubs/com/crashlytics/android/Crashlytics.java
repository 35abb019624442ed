// Stand-in for the crash-reporting kit, which no registry serves here. It reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
