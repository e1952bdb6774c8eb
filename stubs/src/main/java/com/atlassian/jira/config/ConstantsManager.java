/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.config;

import com.atlassian.jira.issue.issuetype.IssueType;

import java.util.HashMap;
import java.util.Map;

public class ConstantsManager {

	private final Map<String, IssueType> issueTypes = new HashMap<>();

	public IssueType getIssueType(String id) {
		return issueTypes.get(id);
	}

	public void addIssueType(IssueType issueType) {
		issueTypes.put(issueType.getId(), issueType);
	}

	public void clear() {
		issueTypes.clear();
	}
}
