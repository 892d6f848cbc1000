/*
 * Stand-in for the AppLovin ad SDK's MaxAd: the ad service can't be had here, so this plain
 * stand-in gives MenuMainActivity the type its listener callbacks take.
 */
package com.applovin.mediation;

/**
 * In the SDK an interface with getters; here an empty class.
 */
public class MaxAd {
}
