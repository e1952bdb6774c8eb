/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.bc.issue.worklog;

import com.atlassian.jira.issue.worklog.Worklog;

public class WorklogResultFactory {

	public static WorklogResult create(Worklog worklog, boolean editableCheckRequired) {
		return new WorklogResult(worklog);
	}
}
