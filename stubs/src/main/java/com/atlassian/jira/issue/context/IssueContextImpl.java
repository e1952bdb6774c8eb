/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.issue.context;

import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.project.Project;

public class IssueContextImpl implements IssueContext {

	private final Project project;
	private final IssueType issueType;

	public IssueContextImpl(Project project, IssueType issueType) {
		this.project = project;
		this.issueType = issueType;
	}

	public Project getProjectObject() {
		return project;
	}

	public IssueType getIssueType() {
		return issueType;
	}
}
