/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.issue.customfields.option;

import java.util.ArrayList;
import java.util.List;

/** The top-level options of one field config, in their order. */
public class Options extends ArrayList<Option> {

	/** A null parent option id looks among the top-level options, any other among that option's children. */
	public Option getOptionForValue(String value, Long parentOptionId) {
		List<Option> candidates = this;
		if (parentOptionId != null) {
			candidates = new ArrayList<>();
			for (Option option : this) {
				if (parentOptionId.equals(option.getOptionId())) {
					candidates = option.getChildOptions();
				}
			}
		}
		for (Option option : candidates) {
			if (option.getValue().equals(value)) {
				return option;
			}
		}
		return null;
	}
}
