/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.component;

import com.atlassian.jira.config.ConstantsManager;
import com.atlassian.jira.config.properties.ApplicationProperties;
import com.atlassian.jira.issue.CustomFieldManager;
import com.atlassian.jira.issue.IssueManager;
import com.atlassian.jira.issue.customfields.manager.OptionsManager;
import com.atlassian.jira.issue.fields.config.manager.FieldConfigSchemeManager;
import com.atlassian.jira.issue.worklog.WorklogManager;
import com.atlassian.jira.project.ProjectManager;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.security.PermissionManager;
import com.atlassian.jira.security.groups.GroupManager;
import com.atlassian.jira.user.UserManager;
import com.atlassian.jira.user.preferences.UserPreferencesManager;

/** One instance of each manager for the life of the process; loading data changes what they hold. */
public class ComponentAccessor {

	private static final OptionsManager optionsManager = new OptionsManager();
	private static final FieldConfigSchemeManager fieldConfigSchemeManager = new FieldConfigSchemeManager();
	private static final ProjectManager projectManager = new ProjectManager();
	private static final ConstantsManager constantsManager = new ConstantsManager();
	private static final CustomFieldManager customFieldManager = new CustomFieldManager();
	private static final IssueManager issueManager = new IssueManager();
	private static final UserManager userManager = new UserManager();
	private static final WorklogManager worklogManager = new WorklogManager();
	private static final PermissionManager permissionManager = new PermissionManager();
	private static final UserPreferencesManager userPreferencesManager = new UserPreferencesManager();
	private static final GroupManager groupManager = new GroupManager();
	private static final ApplicationProperties applicationProperties = new ApplicationProperties();
	private static final JiraAuthenticationContext jiraAuthenticationContext = new JiraAuthenticationContext();

	private static final Object[] components = { optionsManager, fieldConfigSchemeManager, projectManager,
			constantsManager, customFieldManager, issueManager, userManager, worklogManager, permissionManager,
			userPreferencesManager, groupManager, applicationProperties, jiraAuthenticationContext };

	/**
	 * This stub resolves getComponent only against the thirteen instances above: it returns the
	 * first one that is an instance of the type, or null. Jira's accessor looks the type up in the
	 * running application's component registry instead.
	 */
	public static <T> T getComponent(Class<T> type) {
		for (Object component : components) {
			if (type.isInstance(component)) {
				return type.cast(component);
			}
		}
		return null;
	}

	public static OptionsManager getOptionsManager() {
		return optionsManager;
	}

	public static FieldConfigSchemeManager getFieldConfigSchemeManager() {
		return fieldConfigSchemeManager;
	}

	public static ProjectManager getProjectManager() {
		return projectManager;
	}

	public static ConstantsManager getConstantsManager() {
		return constantsManager;
	}

	public static CustomFieldManager getCustomFieldManager() {
		return customFieldManager;
	}

	public static IssueManager getIssueManager() {
		return issueManager;
	}

	public static UserManager getUserManager() {
		return userManager;
	}

	public static WorklogManager getWorklogManager() {
		return worklogManager;
	}

	public static PermissionManager getPermissionManager() {
		return permissionManager;
	}

	public static UserPreferencesManager getUserPreferencesManager() {
		return userPreferencesManager;
	}

	public static GroupManager getGroupManager() {
		return groupManager;
	}

	public static ApplicationProperties getApplicationProperties() {
		return applicationProperties;
	}
}
