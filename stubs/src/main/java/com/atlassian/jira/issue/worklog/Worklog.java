/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.issue.worklog;

import com.atlassian.jira.issue.Issue;

import java.util.Date;

public interface Worklog {

	Issue getIssue();

	String getAuthorKey();

	String getComment();

	Date getStartDate();

	Long getTimeSpent();
}
