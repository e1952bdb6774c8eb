/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.config.properties;

import java.util.HashMap;
import java.util.Map;

public class ApplicationProperties {

	private final Map<String, String> values = new HashMap<>();

	public String getString(String key) {
		return values.get(key);
	}

	public void setString(String key, String value) {
		values.put(key, value);
	}
}
