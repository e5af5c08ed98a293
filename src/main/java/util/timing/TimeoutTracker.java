package util.timing;

/** The tracker {@link ProviderFactory} hands out, a new one each time. */
public class TimeoutTracker {
}
