/*
 * A javax.inject Provider of TimeoutTracker, itself held as a lazily created singleton. Each get
 * call builds a fresh tracker through createTracker, so trackers are never shared.
 */
package util.timing;

import javax.inject.Provider;

public final class ProviderFactory implements Provider<TimeoutTracker> {
    private static final class ProviderHolder {
        private static final ProviderFactory INSTANCE = new ProviderFactory();
    }

    public static ProviderFactory getInstance() {
        return ProviderHolder.INSTANCE;
    }

    @Override
    public TimeoutTracker get() {
        return createTracker();
    }

    public static TimeoutTracker createTracker() {
        return new TimeoutTracker();
    }


}
