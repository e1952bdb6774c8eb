/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.user.preferences;

import com.atlassian.core.user.preferences.Preferences;
import com.atlassian.jira.user.ApplicationUser;

import java.util.HashMap;
import java.util.Map;

/** Each user's preferences, kept by user key. */
public class UserPreferencesManager {

	private final Map<String, Preferences> preferences = new HashMap<>();

	public Preferences getExtendedPreferences(ApplicationUser user) {
		return preferences.computeIfAbsent(user.getKey(), key -> new Preferences());
	}

	public void clear() {
		preferences.clear();
	}
}
