/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.config.properties;

public class APKeys {

	public static final String JIRA_BASEURL = "jira.baseurl";
}
