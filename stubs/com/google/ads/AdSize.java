// Stand-in for the AdMob SDK 6 (an ad service, not rebuilt): a banner's size.
package com.google.ads;

public class AdSize {
}
