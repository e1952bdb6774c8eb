/*
 * Checks FieldUtils' lookups in the seeded data. Custom fields are found by numeric id, by the id
 * as text, by the full customfield_ id and by name; options are found by field and value, by
 * option id and within a project's field config. The seed is reloaded before each test, so options
 * added elsewhere do not appear.
 */
package com.drasafen.custom.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.issue.context.IssueContext;
import com.atlassian.jira.issue.fields.CustomField;

import org.junit.Before;
import org.junit.Test;

import standin.JiraHost;

public class FieldUtilsTest {

	@Before
	public void loadSeed() throws Exception {
		JiraHost.loadSeed("stubs/jira-seed.json");
	}

	@Test
	public void findCustomFields() {
		CustomField severity = FieldUtils.getCustomFieldObjectByFieldId(10100L);
		assertEquals("Severity", severity.getName());
		// All four lookups give the very same field instance, and the input name is the full id;
		// an unknown name gives null.
		assertSame(severity, FieldUtils.getCustomFieldObjectByFieldId("10100"));
		assertSame(severity, FieldUtils.getCustomFieldByFullId("customfield_10100"));
		assertSame(severity, FieldUtils.getCustomFieldObjectByNameKey("Severity"));
		assertEquals("customfield_10100", FieldUtils.getInputNameByKey("Severity"));
		assertNull(FieldUtils.getInputNameByKey("No such field"));
	}

	@Test
	public void findOptionsAndFieldConfigs() {
		IssueContext demo = FieldUtils.getIssueContext(ComponentAccessor.getProjectManager().getProjectObjByKey("DEMO"),
				ComponentAccessor.getConstantsManager().getIssueType("10001"));
		// The DEMO context picks DEMO's own config, whose first option is Minor rather than the
		// global Low.
		assertEquals("Minor", FieldUtils.getFieldConfig(10100L, demo).getOptions().get(0).getValue());

		// High is found in field 10100 and carries id 10001, the option that the REST update tests
		// change.
		assertEquals(10001L, FieldUtils.getEpicStatusOptionBy(FieldUtils.getCustomFieldObjectByFieldId(10100L), "High").getOptionId().longValue());
		assertEquals(10006L, FieldUtils.getOptionByFieldNameAndValue("Region", "Asia").getOptionId().longValue());
		// Child options are not found at the top level.
		assertNull(FieldUtils.getOptionByFieldNameAndValue("Region", "China"));
		// An unknown field name gives null rather than an error.
		assertNull(FieldUtils.getOptionByFieldNameAndValue("No such field", "Asia"));

		assertEquals("China", FieldUtils.getOptionByOptionId(10007L).getValue());
		assertEquals("Japan", FieldUtils.getValueByOptionId(10008L));
		// An option id missing from the seed gives a null value.
		assertNull(FieldUtils.getValueByOptionId(424242L));
		// Options come back in seed order, so index 1 of Platforms is Mobile.
		assertEquals("Mobile", FieldUtils.getFieldKeyAndFieldOptionObjectByName("Platforms").get(1).getValue());
	}
}
