/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.issue;

import com.atlassian.jira.issue.fields.CustomField;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomFieldManager {

	private final Map<Long, CustomField> fields = new LinkedHashMap<>();

	public CustomField getCustomFieldObject(Long id) {
		return fields.get(id);
	}

	/** By the full id, such as customfield_10100. */
	public CustomField getCustomFieldObject(String id) {
		for (CustomField field : fields.values()) {
			if (field.getId().equals(id)) {
				return field;
			}
		}
		return null;
	}

	public CustomField getCustomFieldObjectByName(String name) {
		for (CustomField field : fields.values()) {
			if (field.getName().equals(name)) {
				return field;
			}
		}
		return null;
	}

	public void addCustomField(CustomField field) {
		fields.put(field.getIdAsLong(), field);
	}

	public void clear() {
		fields.clear();
	}
}
