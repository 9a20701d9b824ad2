// Stand-in for the AdMob SDK 6 (an ad service, not rebuilt): an ad request and its errors.
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
		INVALID_REQUEST
	}
}
