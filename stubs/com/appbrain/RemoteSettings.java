// Stand-in for the AppBrain SDK (an ad service, not rebuilt): the remote settings that
// AppBrain.getSettings() returns.
package com.appbrain;

import java.util.Properties;

public class RemoteSettings extends Properties {

	public String get(String key) {
		return getProperty(key);
	}

	public String get(String key, String defaultValue) {
		return getProperty(key, defaultValue);
	}
}
