/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.core.user.preferences;

import com.atlassian.core.AtlassianCoreException;

import java.util.HashMap;
import java.util.Map;

public class Preferences {

	private final Map<String, String> values = new HashMap<>();

	public String getString(String key) {
		return values.get(key);
	}

	public void setString(String key, String value) throws AtlassianCoreException {
		values.put(key, value);
	}
}
