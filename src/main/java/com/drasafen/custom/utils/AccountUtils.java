/*
 * Static helpers over Jira's ComponentAccessor for looking up users, reading or replacing the user
 * in the authentication context, checking group membership and storing a per-user home URL in
 * extended user preferences. No state is kept between calls; each method fetches the Jira service
 * it needs when it is called. Several helpers build on each other: isUserInGroup resolves the name
 * through getUserByName, isAdmin guards isInGroup against a null user, and getInitLoggedInUser
 * falls back to getAdminUser. A user set with setLoginUser4backend is what the logged-in-user
 * getters here then read back.
 */
package com.drasafen.custom.utils;

import com.atlassian.core.AtlassianCoreException;
import com.atlassian.core.user.preferences.Preferences;
import com.atlassian.crowd.embedded.api.Group;
import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.security.groups.GroupManager;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.preferences.UserPreferencesManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 用户相关的工具类
 *
 */
public class AccountUtils {

	/**
	 * 用户首页
	 */
	private static final String MY_JIRA_HOME_PREFERENCE_KEY = "my.jira.home";


	private static final String HOME = "com.drasafen.gears:gears-person-home";

	/**
	 * 获得用户的首页URL
	 * 
	 * @param user
	 * @return
	 */
	public static String getUserHomeUrl(ApplicationUser user) {
		// Stays null when the preference is absent or when any exception is thrown while reading
		// it, so callers must handle a null result.
		String home = null;
		try {
			UserPreferencesManager userPreferencesManager = ComponentAccessor.getUserPreferencesManager();
			Preferences preferences = userPreferencesManager.getExtendedPreferences(user);
			home = preferences.getString(MY_JIRA_HOME_PREFERENCE_KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return home;
	}

	/**
	 * 设置用户的首页URL
	 * 
	 * @param user
	 * @param homeUrl
	 * @return
	 */
	public static boolean setUserHomeUrl(ApplicationUser user, String homeUrl) {
		// Becomes true only after setString returns; an AtlassianCoreException is printed and
		// yields false, while unchecked exceptions still reach the caller.
		boolean ret = false;
		try {
			UserPreferencesManager userPreferencesManager = ComponentAccessor.getUserPreferencesManager();
			Preferences preferences = userPreferencesManager.getExtendedPreferences(user);
			preferences.setString(MY_JIRA_HOME_PREFERENCE_KEY, homeUrl);
			ret = true;
		} catch (AtlassianCoreException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 *
	 * 获取指定人员的信息。
	 */
	public static ApplicationUser getApplicationUser(String username) {
		return ComponentAccessor.getUserManager().getUserByName(username);
	}

	/**
	 * 根据用户名获取ApplicationUser
	 * @param username
	 * @return
	 */
	public static ApplicationUser getUserByName(String username){
		return ComponentAccessor.getUserManager().getUserByName(username);
	}
	
	/**
	 * 获取当前登录用户的用户名
	 * @return
	 */
	public static String getLoginUserName(){
		// The authentication context has no user for an anonymous request, which is the case that
		// returns null.
		ApplicationUser user = ComponentAccessor.getComponent(JiraAuthenticationContext.class).getLoggedInUser();
		if(user != null){
			return user.getName();
		}
		return null;
	}
	  /**
     * 获取当前登录用户ApplicationUser
     * @return
     */
    public static ApplicationUser getLoginedApplicationUser(){
        return ComponentAccessor.getComponent(JiraAuthenticationContext.class).getLoggedInUser();
    }

	/**
	 * 获得ApplicationUser，通过用户名
	 * 
	 * @param username
	 * @return
	 */
	public static ApplicationUser getUser(String username) {
		return ComponentAccessor.getUserManager().getUserByName(username);
	}

	/**
	 * 判断指定用户是否属于该组。
	 * 
	 * @param username
	 *            用户名
	 * @param groupName
	 *            组名
	 */
	public static boolean isUserInGroup(String username, String groupName) {
		GroupManager groupManager = ComponentAccessor.getGroupManager();
		ApplicationUser user = getUserByName(username);
		// An unknown username returns false here instead of passing a null user to the group
		// manager.
		if (user == null)
			return false;
		return groupManager.isUserInGroup(user, groupName);
	}

	/**
	 * 判断用户是否属于该组。该方法性能较好，可作为在相同环境下进行多次判断时的替代。
	 * 
	 * @param user
	 *            ApplicationUser对象
	 * @param groupName
	 *            组名
	 */
	public static boolean isInGroup(ApplicationUser user, String groupName) {
		GroupManager groupManager = ComponentAccessor.getGroupManager();
		// There is no null check on user here; isAdmin adds one before calling this.
		return groupManager.isUserInGroup(user, groupName);
	}

	/**
	 * 判断用户是否为JIRA管理员（jira-administrators组成员），用户为空时返回false。
	 */
	public static boolean isAdmin(ApplicationUser user) {
		return user != null && isInGroup(user, "jira-administrators");
	}

	/**
	 * 获得当前登录用户
	 */
	public static ApplicationUser getLoggedInUser() {
		return ComponentAccessor.getComponent(JiraAuthenticationContext.class).getLoggedInUser();
	}
	/**
     * 获取当前登陆用户，为空则返回默认管理员账户
     * 
     * @return
     */
    public static ApplicationUser getInitLoggedInUser(){
    	// The result can still be null when the administrators group has no members.
    	ApplicationUser user = ComponentAccessor.getComponent(JiraAuthenticationContext.class).getLoggedInUser();
    	if(user == null) {
    		user = getAdminUser();
    	}
        return user;
    }
	/**
	 * 获得当前登录用户
	 */
	public static ApplicationUser getRealLoggedInUser() {
		return ComponentAccessor.getComponent(JiraAuthenticationContext.class).getLoggedInUser();
	}
	  /**
     * 获取JIRA管理员组中的第一个用户，没有则返回null。
     */
    public static ApplicationUser getAdminUser()
    {
        ApplicationUser user = null;
        GroupManager groupManager = ComponentAccessor.getGroupManager();
        Collection<ApplicationUser> applicationUsers = groupManager.getUsersInGroup("jira-administrators");
        // The first element is whatever the group manager's collection yields first, so with
        // several administrators the chosen user depends on that collection's iteration order.
        if(applicationUsers!=null && applicationUsers.size()>0){
        	user = applicationUsers.iterator().next();
        }
        return user;
    }
	/**
	 * server端初始化登录用户
	 * @param user
	 */
	public static void setLoginUser4backend(ApplicationUser user)
	{
		// Replaces the user held by the authentication context, so getLoginUserName,
		// getLoggedInUser and the other getters here that read that context return this user
		// afterwards.
		ComponentAccessor.getComponent(JiraAuthenticationContext.class).setLoggedInUser(user);
	}
	/**
     * 通过组名获取成员list集合
     * 
     * @param groupName
     * @return
     */
    public static List<ApplicationUser> getUserlistByGroupName(String groupName) {
        // A new mutable list is returned, so callers may change it; it stays empty when no group
        // has this name.
        List<ApplicationUser> userList = new ArrayList<ApplicationUser>();
        GroupManager groupManager = ComponentAccessor.getGroupManager();
        Group group = groupManager.getGroup(groupName);
        if (group != null) {
            userList.addAll(groupManager.getUsersInGroup(group));
        }
        return userList;
    }
}
