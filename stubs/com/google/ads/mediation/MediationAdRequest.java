// Stand-in for the AdMob SDK 6 (an ad service, not rebuilt): a mediated ad request.
package com.google.ads.mediation;

public class MediationAdRequest {
}
