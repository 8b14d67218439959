/*
 * Builds fixed one-element iterators of coroutine service implementations, creating new instances
 * on every call. Each method wraps any failure while constructing its instance in a
 * ServiceConfigurationError.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.android.AndroidDispatcherFactory;

// Supplies fixed service implementations in place of a ServiceLoader lookup
public final class ServiceProviderLoader {
    public static Iterator loadMainDispatcherFactories() {
        try {
            // The iterator yields exactly one AndroidDispatcherFactory and is returned as a raw
            // Iterator.
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()})
                    .iterator();
        } catch (Throwable error) {
            // Any Throwable, errors included, is rethrown with its message and kept as the cause.
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }

    public static Iterator loadExceptionHandlers() {
        try {
            // Yields exactly one AndroidExceptionPreHandler, built anew on each call.
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }
}
