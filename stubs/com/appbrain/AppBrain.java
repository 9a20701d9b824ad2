// Stand-in for the AppBrain SDK (an ad service, not rebuilt): only its remote settings, read from
// the properties file that the system property "appbrain.settings" names; without it, no values.
package com.appbrain;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

public class AppBrain {

	public static RemoteSettings getSettings() {
		RemoteSettings settings = new RemoteSettings();
		String file = System.getProperty("appbrain.settings");
		if (file != null) {
			try (Reader reader = new FileReader(file)) {
				settings.load(reader);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return settings;
	}
}
