/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.issue.customfields.manager;

import com.atlassian.jira.issue.customfields.option.Option;
import com.atlassian.jira.issue.customfields.option.Options;
import com.atlassian.jira.issue.fields.config.FieldConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Options live in their field config; this keeps them by id too, numbered from 10000. */
public class OptionsManager {

	private final Map<Long, Option> options = new HashMap<>();
	private long nextId = 10000;

	public Options getOptions(FieldConfig config) {
		return config.getOptions();
	}

	/** The new option goes at position sequence among its siblings, under its parent if one is named. */
	public Option createOption(FieldConfig config, Long parentOptionId, Long sequence, String value) {
		Option parent = findByOptionId(parentOptionId);
		Option option = new Option(nextId++, value, parent);
		List<Option> siblings = parent == null ? config.getOptions() : parent.getChildOptions();
		siblings.add((int) Math.min(sequence, siblings.size()), option);
		options.put(option.getOptionId(), option);
		return option;
	}

	public void setValue(Option option, String value) {
		option.setValue(value);
	}

	public Option findByOptionId(Long optionId) {
		return options.get(optionId);
	}

	public void disableOption(Option option) {
		option.setDisabled(true);
	}

	public void enableOption(Option option) {
		option.setDisabled(false);
	}

	public void clear() {
		options.clear();
		nextId = 10000;
	}
}
