/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.project;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProjectManager {

	private final Map<String, Project> projects = new LinkedHashMap<>();

	public Project getProjectObjByKey(String key) {
		return projects.get(key);
	}

	public List<Project> getProjectObjects() {
		return new ArrayList<>(projects.values());
	}

	public void addProject(Project project) {
		projects.put(project.getKey(), project);
	}

	public void clear() {
		projects.clear();
	}
}
