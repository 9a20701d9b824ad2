// Stand-in for the MobileCore SDK (an ad service, not rebuilt): the offer wall is ready.
package com.ironsource.mobilcore;

public interface IOnOfferwallReadyListener {
	void onOfferWallReady();
}
