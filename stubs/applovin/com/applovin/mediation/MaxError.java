/*
 * Stand-in for the AppLovin ad SDK's MaxError: the ad service can't be had here, so this plain
 * stand-in gives MenuMainActivity the type its failure callbacks take.
 */
package com.applovin.mediation;

/**
 * In the SDK an interface with code and message getters; here an empty class.
 */
public class MaxError {
}
