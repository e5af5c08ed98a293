package app.device;

import java.util.HashMap;
import java.util.HashSet;

/** An event filter over a set of event names and, per event, a set of parameter names. */
public abstract class FilterBase
{
    protected final HashSet<String> set;
    protected final HashMap<String, HashSet<String>> map;

    public FilterBase (HashSet<String> set, HashMap<String, HashSet<String>> map)
    {
        this.set = set;
        this.map = map;
    }

    public abstract boolean isAllowed (String eventName);

    public abstract boolean containsIn (HashSet<String> set, String eventName);
}
