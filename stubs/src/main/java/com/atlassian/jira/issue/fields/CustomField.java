/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.issue.fields;

import com.atlassian.jira.issue.customfields.CustomFieldType;
import com.atlassian.jira.issue.fields.config.FieldConfigScheme;

import java.util.ArrayList;
import java.util.List;

/**
 * A concrete class built from id, name and type, where Jira's CustomField is an interface.
 */
public class CustomField {

	private final Long idAsLong;
	private final String name;
	private final CustomFieldType customFieldType;
	private final List<FieldConfigScheme> configurationSchemes = new ArrayList<>();

	public CustomField(Long idAsLong, String name, CustomFieldType customFieldType) {
		this.idAsLong = idAsLong;
		this.name = name;
		this.customFieldType = customFieldType;
	}

	public String getId() {
		return "customfield_" + idAsLong;
	}

	public Long getIdAsLong() {
		return idAsLong;
	}

	public String getName() {
		return name;
	}

	public CustomFieldType getCustomFieldType() {
		return customFieldType;
	}

	public List<FieldConfigScheme> getConfigurationSchemes() {
		return configurationSchemes;
	}
}
