/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.issue.fields.config.manager;

import com.atlassian.jira.issue.context.IssueContext;
import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.issue.fields.config.FieldConfig;
import com.atlassian.jira.issue.fields.config.FieldConfigScheme;

import java.util.List;

public class FieldConfigSchemeManager {

	public List<FieldConfigScheme> getConfigSchemesForField(CustomField field) {
		return field.getConfigurationSchemes();
	}

	/** The config of the field's scheme for the context's project, else of its global scheme, else null. */
	public FieldConfig getRelevantConfig(IssueContext context, CustomField field) {
		FieldConfig global = null;
		for (FieldConfigScheme scheme : field.getConfigurationSchemes()) {
			if (scheme.getAssociatedProjectIds().contains(context.getProjectObject().getId())) {
				return scheme.getOneAndOnlyConfig();
			}
			if (scheme.isGlobal() && global == null) {
				global = scheme.getOneAndOnlyConfig();
			}
		}
		return global;
	}
}
