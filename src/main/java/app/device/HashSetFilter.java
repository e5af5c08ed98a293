package app.device;

import java.util.HashMap;
import java.util.HashSet;

public class HashSetFilter extends FilterBase
{
    public HashSetFilter (HashSet<String> set, HashMap<String, HashSet<String>> map)
    {
        super(set, map);
    }

    @Override
    public boolean isAllowed (String eventName)
    {
        return set.contains(eventName);
    }

    @Override
    public boolean containsIn (HashSet<String> set, String eventName)
    {
        return set.contains(eventName);
    }
}
