// Stand-in for the AdMob SDK 6 (an ad service, not rebuilt): an ad.
package com.google.ads;

public interface Ad {
}
