/*
 * Sets the base URL property on the shared ApplicationProperties and checks that BaseUrls returns
 * it unchanged, and with /rest/api/2/ appended.
 */
package com.drasafen.custom.utils;

import static org.junit.Assert.assertEquals;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.config.properties.APKeys;

import org.junit.Test;

public class BaseUrlsTest {

	@Test
	public void urlsComeFromTheBaseUrlSetting() {
		ComponentAccessor.getApplicationProperties().setString(APKeys.JIRA_BASEURL, "http://localhost:2990");
		assertEquals("http://localhost:2990", BaseUrls.getBaseUrl());
		assertEquals("http://localhost:2990/rest/api/2/", BaseUrls.getRestApi2BaseUrl());
	}
}
