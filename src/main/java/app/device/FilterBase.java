/*
 * Holds the event-name set and the per-event parameter-name sets passed in, without copying them,
 * so later changes by the creator show through. Subclasses decide how isAllowed and containsIn use
 * them.
 */
package app.device;

import java.util.HashMap;
import java.util.HashSet;

/** An event filter over a set of event names and, per event, a set of parameter names. */
public abstract class FilterBase
{
    protected final HashSet<String> eventNames;
    protected final HashMap<String, HashSet<String>> paramNames;

    public FilterBase (HashSet<String> eventNames, HashMap<String, HashSet<String>> paramNames)
    {
        this.eventNames = eventNames;
        this.paramNames = paramNames;
    }

    public abstract boolean isAllowed (String eventName);

    public abstract boolean containsIn (HashSet<String> set, String eventName);
}
