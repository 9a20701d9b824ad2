// Stand-in for the MoPub SDK (an ad service, not rebuilt): why an ad failed.
package com.mopub.mobileads;

public enum MoPubErrorCode {
	ADAPTER_CONFIGURATION_ERROR, INTERNAL_ERROR, NETWORK_NO_FILL, NO_FILL
}
