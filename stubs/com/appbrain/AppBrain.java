// Stand-in for the AppBrain SDK (an ad service, not rebuilt): only its remote settings, read once
// from the properties file that the system property "appbrain.settings" names; without it, no values.
package com.appbrain;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Objects;

public class AppBrain {
	private static String sFile;
	private static RemoteSettings sSettings;

	public static synchronized RemoteSettings getSettings() {
		String file = System.getProperty("appbrain.settings");
		if (sSettings == null || !Objects.equals(file, sFile)) {
			RemoteSettings settings = new RemoteSettings();
			if (file != null) {
				try (Reader reader = new FileReader(file)) {
					settings.load(reader);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
			sFile = file;
			sSettings = settings;
		}
		return sSettings;
	}
}
