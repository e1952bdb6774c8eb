/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.issue;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.project.Project;

public class Issue {

	private final String key;
	private final Long estimate;

	public Issue(String key, Long estimate) {
		this.key = key;
		this.estimate = estimate;
	}

	public String getKey() {
		return key;
	}

	public Long getEstimate() {
		return estimate;
	}

	/** The project whose key starts the issue key. */
	public Project getProjectObject() {
		return ComponentAccessor.getProjectManager().getProjectObjByKey(key.substring(0, key.lastIndexOf('-')));
	}
}
