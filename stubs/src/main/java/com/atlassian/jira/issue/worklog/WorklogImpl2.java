/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.issue.worklog;

import com.atlassian.jira.issue.Issue;

import java.util.Date;

/** The id and the visibility (group level, role level, project role) are taken and not used by the stand-in. */
public class WorklogImpl2 implements Worklog {

	private final Issue issue;
	private final String authorKey;
	private final String comment;
	private final Date startDate;
	private final Long timeSpent;

	public WorklogImpl2(Issue issue, Long id, String authorKey, String comment, Date startDate, String groupLevel,
			Long roleLevelId, Long timeSpent, Object projectRole) {
		this.issue = issue;
		this.authorKey = authorKey;
		this.comment = comment;
		this.startDate = startDate;
		this.timeSpent = timeSpent;
	}

	public Issue getIssue() {
		return issue;
	}

	public String getAuthorKey() {
		return authorKey;
	}

	public String getComment() {
		return comment;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Long getTimeSpent() {
		return timeSpent;
	}
}
