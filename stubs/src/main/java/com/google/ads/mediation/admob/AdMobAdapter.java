package com.google.ads.mediation.admob;

/** Stand-in for AdMob's mediation adapter class, used only as a key for network extras. */
public class AdMobAdapter {
}
