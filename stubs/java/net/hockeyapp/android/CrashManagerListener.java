/*
 * Stand-in for the HockeyApp SDK (stubs/): the crash-reporting service is not rebuilt. The
 * listener supplies the contact that crash reports carry.
 */
package net.hockeyapp.android;

public abstract class CrashManagerListener {
    public String getContact() {
        return null;
    }
}
