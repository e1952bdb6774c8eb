/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.issue.worklog;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.user.ApplicationUser;

import java.util.ArrayList;
import java.util.List;

/** Stores worklogs on their issues; the issue's estimate is kept as it is. */
public class WorklogManager {

	private final List<Worklog> worklogs = new ArrayList<>();

	public Worklog create(ApplicationUser user, Worklog worklog, Long newEstimate, boolean dispatchEvent) {
		worklogs.add(worklog);
		System.out.println("Worklog stored on " + worklog.getIssue().getKey() + ": " + worklog.getTimeSpent()
				+ " s by " + worklog.getAuthorKey() + " from " + worklog.getStartDate() + ", " + worklog.getComment());
		return worklog;
	}

	public List<Worklog> getByIssue(Issue issue) {
		List<Worklog> result = new ArrayList<>();
		for (Worklog worklog : worklogs) {
			if (worklog.getIssue() == issue) {
				result.add(worklog);
			}
		}
		return result;
	}

	public void clear() {
		worklogs.clear();
	}
}
