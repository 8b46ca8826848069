/*
 * Stand-in for Google Play services (not served for this app's calls; the Play services program is not on
 * these machines): only the members the app calls, written from its callers. See README.md.
 */
package com.google.android.gms.maps.model;

/** A marker image; the stand-in draws no map, so it keeps nothing. */
public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
