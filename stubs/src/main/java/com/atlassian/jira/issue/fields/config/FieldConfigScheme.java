/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.issue.fields.config;

import java.util.List;

/** A scheme with one config; it is global when it is tied to no project. */
public class FieldConfigScheme {

	private final List<Long> associatedProjectIds;
	private final FieldConfig config = new FieldConfig();

	public FieldConfigScheme(List<Long> associatedProjectIds) {
		this.associatedProjectIds = associatedProjectIds;
	}

	public boolean isGlobal() {
		return associatedProjectIds.isEmpty();
	}

	public FieldConfig getOneAndOnlyConfig() {
		return config;
	}

	public List<Long> getAssociatedProjectIds() {
		return associatedProjectIds;
	}
}
