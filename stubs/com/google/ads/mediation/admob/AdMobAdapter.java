/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the AdMob mediation
 * adapter, named only as the key of a request's extras.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
