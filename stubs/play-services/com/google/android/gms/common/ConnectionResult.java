/*
 * Stand-in for Google Play services (not served for this app's calls; the Play services program is not on
 * these machines): only the members the app calls, written from its callers. See README.md.
 */
package com.google.android.gms.common;

/** Play services status codes. */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;
    public static final int SERVICE_INVALID = 9;
}
