/*
 * Filters events by exact set membership: an event passes only if its name is in the eventNames
 * set held by FilterBase, and containsIn checks any given set.
 */
package app.device;

import java.util.HashMap;
import java.util.HashSet;

public class HashSetFilter extends FilterBase
{
    public HashSetFilter (HashSet<String> eventNames, HashMap<String, HashSet<String>> paramNames)
    {
        super(eventNames, paramNames);
    }

    @Override
    public boolean isAllowed (String eventName)
    {
        return eventNames.contains(eventName);
    }

    @Override
    public boolean containsIn (HashSet<String> set, String eventName)
    {
        return set.contains(eventName);
    }
}
