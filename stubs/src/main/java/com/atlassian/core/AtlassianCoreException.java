/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.core;

public class AtlassianCoreException extends Exception {

	public AtlassianCoreException(String message) {
		super(message);
	}
}
