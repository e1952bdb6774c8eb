/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.bc.issue.worklog;

import com.atlassian.jira.issue.worklog.Worklog;

public class WorklogResult {

	private final Worklog worklog;

	public WorklogResult(Worklog worklog) {
		this.worklog = worklog;
	}

	public Worklog getWorklog() {
		return worklog;
	}
}
