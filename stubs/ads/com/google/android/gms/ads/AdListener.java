/*
 * Stand-in for the ad service's listener of a banner's events; no event ever comes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
}
