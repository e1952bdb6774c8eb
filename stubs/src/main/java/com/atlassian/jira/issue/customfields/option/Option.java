/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.issue.customfields.option;

import java.util.ArrayList;
import java.util.List;

public class Option {

	private final Long optionId;
	private String value;
	private Boolean disabled = false;
	private final Option parentOption;
	private final List<Option> childOptions = new ArrayList<>();

	public Option(Long optionId, String value, Option parentOption) {
		this.optionId = optionId;
		this.value = value;
		this.parentOption = parentOption;
	}

	public Long getOptionId() {
		return optionId;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Takes effect at once here; Jira's Option keeps such changes only after store().
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public Boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}

	public Option getParentOption() {
		return parentOption;
	}

	public List<Option> getChildOptions() {
		return childOptions;
	}
}
