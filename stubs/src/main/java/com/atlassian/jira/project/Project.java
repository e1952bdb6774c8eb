/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.project;

import com.atlassian.jira.user.ApplicationUser;

import java.util.List;

public class Project {

	private final Long id;
	private final String key;
	private final String name;
	private final String description;
	private final ApplicationUser projectLead;
	private final ProjectCategory projectCategory;
	/** The groups that may browse the project. */
	private final List<String> browseGroups;

	public Project(Long id, String key, String name, String description, ApplicationUser projectLead,
			ProjectCategory projectCategory, List<String> browseGroups) {
		this.id = id;
		this.key = key;
		this.name = name;
		this.description = description;
		this.projectLead = projectLead;
		this.projectCategory = projectCategory;
		this.browseGroups = browseGroups;
	}

	public Long getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public ApplicationUser getProjectLead() {
		return projectLead;
	}

	public ProjectCategory getProjectCategory() {
		return projectCategory;
	}

	public List<String> getBrowseGroups() {
		return browseGroups;
	}
}
