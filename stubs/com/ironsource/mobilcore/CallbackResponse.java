// Stand-in for the MobileCore SDK (an ad service, not rebuilt): the answer of a closed offer wall.
package com.ironsource.mobilcore;

public interface CallbackResponse {
	void onConfirmation(TYPE type);

	enum TYPE {
		OFFERWALL_CLOSED
	}
}
