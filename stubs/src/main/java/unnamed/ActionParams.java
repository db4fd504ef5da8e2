package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host app's router request: a provider, one of its actions, and parameters.
 */
public class ActionParams {
    public final String provider;
    public final String action;
    public final Map<String, Object> params = new HashMap<>();

    public ActionParams(String provider, String action) {
        this.provider = provider;
        this.action = action;
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }
}
