/*
 * Test helper that builds a dynamic proxy for any listener interface and records each call in
 * order. The recorded name is the method name followed by every String or enum argument, e.g.
 * onBannerFailed with NETWORK_NO_FILL gives "onBannerFailed NETWORK_NO_FILL". args keeps only the
 * latest argument array for each bare method name.
 */
package app.total.framework;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** A listener of any interface that records (and, for the start, prints) each callback it gets. */
public class Callbacks {
	public final List<String> names = new ArrayList<>();
	public final Map<String, Object[]> args = new HashMap<>();
	private final boolean print;

	public Callbacks(boolean print) {
		this.print = print;
	}

	public Callbacks() {
		this(false);
	}

	public <T> T listener(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, values) -> {
			String name = method.getName();
			// values is null for methods without parameters.
			for (Object value : values == null ? new Object[0] : values) {
				if (value instanceof Enum || value instanceof String) {
					name += " " + value;
				}
			}
			names.add(name);
			args.put(method.getName(), values);
			if (print) {
				System.out.println("callback: " + name);
			}
			// Null suits void callbacks; a method returning a primitive would fail on unboxing.
			return null;
		}));
	}

	/** Runs the main looper until done holds, for at most 10 seconds (loads run on other threads). */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// 1000 rounds of 10 ms bound the wait to 10 seconds; a timeout returns silently, so the
		// callers' asserts report what never arrived.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	public boolean got(String name) {
		return names.contains(name);
	}
}
