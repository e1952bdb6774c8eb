/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.issue.fields.config;

import com.atlassian.jira.issue.customfields.option.Options;

public class FieldConfig {

	private final Options options = new Options();

	public Options getOptions() {
		return options;
	}
}
