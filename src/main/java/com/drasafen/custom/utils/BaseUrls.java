/*
 * Builds URLs from Jira's configured base URL; the REST helper appends the version 2 REST path
 * ending in a slash.
 */
package com.drasafen.custom.utils;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.config.properties.APKeys;

public class BaseUrls {
	/*
	 * 获取JIRA基准URL
	 */
	public static String getBaseUrl(){
		return ComponentAccessor.getApplicationProperties().getString(APKeys.JIRA_BASEURL);
	}	
/*
 * 获取REST API2 URL
 */
	public static String getRestApi2BaseUrl(){
		return getBaseUrl()+"/rest/api/2/";
	}
}
