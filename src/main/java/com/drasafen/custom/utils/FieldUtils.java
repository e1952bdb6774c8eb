/*
 * Static helpers that resolve Jira custom fields by numeric id, string id or name, find a field's
 * configuration for a project and issue type, and look up select-list options. The three Jira
 * managers are fetched once when the class is initialised and shared by every method. Option
 * lookups by field go from the field to its first configuration scheme, then to that scheme's
 * single FieldConfig, its Options, and finally the option matching a value.
 */
package com.drasafen.custom.utils;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.issue.CustomFieldManager;
import com.atlassian.jira.issue.context.IssueContext;
import com.atlassian.jira.issue.context.IssueContextImpl;
import com.atlassian.jira.issue.customfields.manager.OptionsManager;
import com.atlassian.jira.issue.customfields.option.Option;
import com.atlassian.jira.issue.customfields.option.Options;
import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.issue.fields.config.FieldConfig;
import com.atlassian.jira.issue.fields.config.manager.FieldConfigSchemeManager;
import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.project.Project;

/**
 *
 *字段辅助类
 *
 */
public class FieldUtils {
	private static CustomFieldManager customFieldManager = ComponentAccessor.getCustomFieldManager();

	private static FieldConfigSchemeManager fieldConfigSchemeManager = ComponentAccessor.getComponent(FieldConfigSchemeManager.class);

	private static OptionsManager optionsManager = ComponentAccessor.getOptionsManager();

	/**
	 * 获取IssueContext
	 *
	 * @param project
	 * @param issueType
	 * @return
	 */
	public static IssueContext getIssueContext(Project project, IssueType issueType) {
		return new IssueContextImpl(project, issueType);
	}

	/**
	 * 获取自定义字段的配置
	 *
	 * @param customfieldId
	 * @param issueContext
	 * @return
	 */
	public static FieldConfig getFieldConfig(Long customfieldId, IssueContext issueContext) {
		CustomField customField = customFieldManager.getCustomFieldObject(customfieldId);
		// getRelevantConfig picks the configuration whose scheme applies to the project and issue
		// type carried by the context.
		return fieldConfigSchemeManager.getRelevantConfig(issueContext, customField);
	}

	/**
	 * 在字段第一个配置方案的选项中按值查找选项
	 *
	 * @param customField
	 * @param value
	 * @return
	 */
	public static Option getEpicStatusOptionBy(CustomField customField, String value) {
		// get(0) uses only the first configuration scheme and throws IndexOutOfBoundsException
		// when the field has none; a null config from getOneAndOnlyConfig is handled below.
		FieldConfig fieldConfig = fieldConfigSchemeManager.getConfigSchemesForField(customField).get(0).getOneAndOnlyConfig();
		if (fieldConfig == null) {
			return null;
		}
		Options options = optionsManager.getOptions(fieldConfig);
		// A null parent option id searches top-level options only, so child values of a cascading
		// field are not matched.
		return options.getOptionForValue(value, null);
	}
	
	public static Option getOptionByFieldNameAndValue(String fieldName,String value) {
		CustomField customField =customFieldManager.getCustomFieldObjectByName(fieldName);
		if(customField == null) {
			return null;
		}
		// Same first-scheme path as getEpicStatusOptionBy, after resolving the field by its name.
		FieldConfig fieldConfig = fieldConfigSchemeManager.getConfigSchemesForField(customField).get(0).getOneAndOnlyConfig();
		if(fieldConfig == null) {
			return null;
		}
		Options options = optionsManager.getOptions(fieldConfig);
		return options.getOptionForValue(value, null);
	}

	public static Option getOptionByOptionId(Long optionId) {
		return optionsManager.findByOptionId(optionId);
	}
	
	public static String getValueByOptionId(Long optionId) {
		Option option = optionsManager.findByOptionId(optionId);
		// Null when no option has this id.
		if(option!=null) {
			return option.getValue();
		}
		return null;
	}
	
	public static String getInputNameByKey(String key) {
		CustomField cf = getCustomFieldObjectByNameKey(key);
		if (cf != null) {
			// getId gives the field's string id, not its display name.
			return cf.getId();
		}
		return null;
	}
	public static CustomField getCustomFieldObjectByNameKey(String nameKey) {
		CustomField cf  = null;
		try {
			// Any exception from the name lookup is printed and null is returned, the same result
			// as no match.
			cf =customFieldManager.getCustomFieldObjectByName(nameKey);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		return cf;
	}

	public static CustomField getCustomFieldByFullId(String nameKey) {
		CustomField cf  = null;
		try {
			cf =customFieldManager.getCustomFieldObject(nameKey);

		}catch(Exception e) {
			e.printStackTrace();
		}
		return cf;
	}
	/**
	 * 根据ID获取自定义字段
	 * 
	 * @param fieldId
	 * @return
	 */
	public static CustomField getCustomFieldObjectByFieldId(String fieldId) {
		// The string passes through Utils.o2l and Long.valueOf, then uses the same numeric lookup
		// as the Long overload.
		return customFieldManager.getCustomFieldObject(Long.valueOf(Utils.o2l(fieldId)));
	}

	public static CustomField getCustomFieldObjectByFieldId(Long fieldId) {
		return customFieldManager.getCustomFieldObject(fieldId);
	}

	public static Options getFieldKeyAndFieldOptionObjectByName(String nameKey) {
		CustomField customField = customFieldManager.getCustomFieldObjectByName(nameKey);
		if (customField == null) {
			return null;
		}
		// Returns the whole option set of the first scheme's configuration, and throws the same
		// exception as the other option lookups when the field has no scheme.
		FieldConfig fieldConfig = fieldConfigSchemeManager.getConfigSchemesForField(customField).get(0).getOneAndOnlyConfig();
		if (fieldConfig == null) {
			return null;
		}
		return optionsManager.getOptions(fieldConfig);
	}
}
