/*
 * REST resource under "customfield" that manages options of choice-type custom fields.
 * createOption lets an admin add one option, as top level or under a given parent, to each
 * matching field config scheme and returns the created options. It uses global schemes when no
 * project ids are sent and project schemes otherwise. updateOption lets an admin rename an option
 * and set its disabled state. optionlist returns the id and value of each option in the config for
 * a project and issue type. existOption is the shared case-insensitive duplicate check that makes
 * create skip values already present.
 */
package com.drasafen.custom.rest;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.issue.context.IssueContext;
import com.atlassian.jira.issue.context.IssueContextImpl;
import com.atlassian.jira.issue.customfields.manager.OptionsManager;
import com.atlassian.jira.issue.customfields.option.Option;
import com.atlassian.jira.issue.customfields.option.Options;
import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.issue.fields.config.FieldConfig;
import com.atlassian.jira.issue.fields.config.FieldConfigScheme;
import com.atlassian.jira.issue.fields.config.manager.FieldConfigSchemeManager;
import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.project.Project;
import com.drasafen.custom.beans.OptionBean;
import com.drasafen.custom.beans.ResultBean;
import com.drasafen.custom.utils.AccountUtils;
import com.drasafen.custom.utils.FieldUtils;
import com.drasafen.custom.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * Jira rest api.
 */
@Path("customfield")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class CustomResource {
	
	/**
	 * Type keys of the four choice field types; optionlist accepts only these four, while
	 * createOption also accepts cascading selects.
	 */
	public static final String FIELD_TYPE_KEY_SELECT = "com.atlassian.jira.plugin.system.customfieldtypes:select";
	public static final String FIELD_TYPE_KEY_MUSELECT = "com.atlassian.jira.plugin.system.customfieldtypes:multiselect";
	public static final String FIELD_TYPE_KEY_MUCHECKBOXS = "com.atlassian.jira.plugin.system.customfieldtypes:multicheckboxes";
	public static final String FIELD_TYPE_KEY_RADIOBOXS = "com.atlassian.jira.plugin.system.customfieldtypes:radiobuttons";
	
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Path("createOption")
	public Response createOption(OptionBean optionBean){
		// resultBean carries error messages and is returned only on failure; on success the body
		// is optionList.
		ResultBean resultBean = new ResultBean();
		List<OptionBean> optionList = new ArrayList<>();
		try {
			
			/**
			 * 只有管理员可以新建选项
			 */
			if(!AccountUtils.isAdmin(AccountUtils.getLoggedInUser())){
				resultBean.addMessage("没有权限");
				// Only the admin check answers 403; the validation failures below answer 200 OK
				// with a message in resultBean.
				return Response.status(Response.Status.FORBIDDEN).entity(resultBean).build();
			}
			
			/**
			 * 判断请求参数是否合法
			 */
			if(optionBean.getCustomFieldId() == null ||
					optionBean.getValue() == null){
				resultBean.addMessage("参数不全");
    			return Response.ok(resultBean).build();
			}
			
			/**
			 * 请求字段是否存在合法
			 */
			CustomField customField = FieldUtils.getCustomFieldObjectByFieldId(Utils.o2s(optionBean.getCustomFieldId()));
			if(customField == null){
				resultBean.addMessage("无法找到对应字段信息");
    			return Response.ok(resultBean).build();
			}
			
			/**
			 * 请求的字段是否是选择型字段
			 */
			String type = customField.getCustomFieldType().getKey();
			// Cascading selects are accepted here even though optionlist does not list them.
			if(!FIELD_TYPE_KEY_SELECT.equalsIgnoreCase(type) &&
					!FIELD_TYPE_KEY_RADIOBOXS.equalsIgnoreCase(type) &&
					!FIELD_TYPE_KEY_MUSELECT.equalsIgnoreCase(type) &&
					!FIELD_TYPE_KEY_MUCHECKBOXS.equalsIgnoreCase(type) &&
					!FIELD_TYPE_KEY_MUSELECT.equalsIgnoreCase(type) &&
					!"com.atlassian.jira.plugin.system.customfieldtypes:cascadingselect".equalsIgnoreCase(type)){
				resultBean.addMessage("对应字段非选择型字段");
    			return Response.ok(resultBean).build();
			}
			
			OptionsManager optionsManager = ComponentAccessor.getOptionsManager();
			FieldConfigSchemeManager fieldConfigSchemeManager = ComponentAccessor.getFieldConfigSchemeManager();
			// All schemes of the field; whether the global or the project-specific ones receive
			// the option depends on projectIds.
			List<FieldConfigScheme> schemes = fieldConfigSchemeManager.getConfigSchemesForField(customField);
			List<Long> projectIds = optionBean.getProjectIds();
			if(projectIds == null || projectIds.size() == 0){
			
				for(int i=0; i < schemes.size(); i++){
					
					// With no project ids, only global schemes get the option; each uses its
					// single config.
					if(!schemes.get(i).isGlobal()){
						continue;
					}
					
					FieldConfig config = schemes.get(i).getOneAndOnlyConfig();
					
					Options options = optionsManager.getOptions(config);
					Option option = null;
					// With no parent, or a parent id below 1 through Utils.o2l, the option is
					// created at the top level.
					if(optionBean.getParent() == null || Utils.o2l(optionBean.getParent().getId()) < 1){
						
						/**
						 * 新建选项不允许重复
						 */
						boolean exist = existOption(options, optionBean.getValue());
						// A top-level option whose value matches ignoring case skips this scheme
						// without error. For example, a request for "high" adds nothing where
						// "High" exists.
						if(exist){
							continue;
						}
						// Arguments are config, parent id (none), sequence 0 and value.
						option = optionsManager.createOption(config, null, 0L, optionBean.getValue());
						optionsManager.setValue(option, optionBean.getValue());
						
					}else{
						
						Option parentOption = optionsManager.findByOptionId(optionBean.getParent().getId());
						// Duplicates are checked among the parent's children only. An unknown
						// parent id gives a null list, which existOption treats as no duplicate,
						// so creation still goes ahead with that parent id.
						boolean exist = existOption(parentOption == null ? null : parentOption.getChildOptions(), optionBean.getValue());
						if(exist){
							continue;
						}
						option = optionsManager.createOption(config, optionBean.getParent().getId(), 0L, optionBean.getValue());
						optionsManager.setValue(option, optionBean.getValue());
						
					}
					// The returned bean includes its parent chain and any direct children.
					OptionBean bean = OptionBean.createOptionBean(option);
					optionList.add(bean);
					
				}
				resultBean.setValue(optionList);
				
			}else {
				
				// For each requested project, every non-global scheme listing that project gets
				// the option. For example, with ids [10000, 10001] and one scheme linked only to
				// 10000, a single bean tagged 10000 is returned.
				for(int m=0; m < projectIds.size(); m++){
					
					long projectId = Utils.o2l(projectIds.get(m));
					for(int i=0; i < schemes.size(); i++){
						
						FieldConfig config = schemes.get(i).getOneAndOnlyConfig();
						
						if(schemes.get(i).isGlobal()){
							continue;
						}
						
						List<Long> projectList = schemes.get(i).getAssociatedProjectIds();
						boolean exist = false;
						// Linear scan of the scheme's project ids; both sides are compared as
						// primitive longs through Utils.o2l.
						for(int k=0; k < projectList.size(); k++){
							
							if(projectId == Utils.o2l(projectList.get(k))){
								exist = true;
								break;
							}
							
						}
						
						if(!exist){
							continue;
						}
						
						Options options = optionsManager.getOptions(config);
						Option option = null;
						if(optionBean.getParent() == null || Utils.o2l(optionBean.getParent().getId()) < 1){
							
							/**
							 * 新建选项不允许重复
							 */
							boolean exist1 = existOption(options, optionBean.getValue());
							if(exist1){
								continue;
							}
							
							option = optionsManager.createOption(config,null , 0L, optionBean.getValue());
							optionsManager.setValue(option, optionBean.getValue());
							
						}else{
							
							Option parentOption = optionsManager.findByOptionId(optionBean.getParent().getId());
							boolean exist1 = existOption(parentOption == null ? null : parentOption.getChildOptions(), optionBean.getValue());
							if(exist1){
								continue;
							}
							option = optionsManager.createOption(config, optionBean.getParent().getId(), 0L, optionBean.getValue());
							optionsManager.setValue(option, optionBean.getValue());
							
						}
						
						OptionBean bean = OptionBean.createOptionBean(option);
						// Tags each created option with the project it was created for, so a
						// caller can tell duplicate values apart per project.
						bean.setProjectId(projectId);
						optionList.add(bean);
						
					}
					
					resultBean.setValue(optionList);
					
				}
			}
			 
		} catch (Exception e) {
			// Nothing here undoes options already created earlier in the loop; the message is
			// returned with 200 OK.
			resultBean.addMessage(e.getMessage());
            e.printStackTrace();
			return Response.ok(resultBean).build();
		}
		
		// The list is empty when no scheme matched or every matching scheme already had the value.
		return Response.ok(optionList).build();
	}
	
	/**
	 * 更新字段选项，目前只支持更改名称和属性
	 */
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Path("updateOption")
	public Response updateOption(OptionBean optionBean){
		
		OptionBean optionBeanResult = null;
		ResultBean resultBean = new ResultBean();
		try {
			
			/**
			 * 只有管理员可以更新选项
			 */
			if(!AccountUtils.isAdmin(AccountUtils.getLoggedInUser())){
				resultBean.addMessage("没有权限");
				return Response.status(Response.Status.FORBIDDEN).entity(resultBean).build();
			}
			
			OptionsManager optionsManager = ComponentAccessor.getOptionsManager();
			Option option = optionsManager.findByOptionId(optionBean.getId());
			// An id that is null or zero per Utils.o2l is rejected before the not-found check.
			if(Utils.o2l(optionBean.getId()) == 0){
				resultBean.addMessage("请指明选项ID值");
				return Response.ok(resultBean).build();
			}
			
			if(option == null){
				resultBean.addMessage("无法找到对应的选项信息");
				return Response.ok(resultBean).build();
			}
			
			// A null or empty value leaves the option's name unchanged.
			if(StringUtils.isNotEmpty(optionBean.getValue())){
				option.setValue(optionBean.getValue());
			}
			
			// The disabled state is always applied. Because the bean field defaults to false, a
			// request that omits the flag re-enables the option.
			if(optionBean.isDisabled()){
				option.setDisabled(true);
				optionsManager.disableOption(option);
			}else{
				option.setDisabled(false);
				optionsManager.enableOption(option);
			}
			
			// The response bean carries the option's parent chain but no children.
			optionBeanResult = new OptionBean(option);
			resultBean.setValue(option.getOptionId());
			
		} catch (Exception e) {
			resultBean.addMessage(e.getMessage());
            e.printStackTrace();
			return Response.ok(resultBean).build();
		}
		
		return Response.ok(optionBeanResult).build();
	}
	
	@GET
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Path("{projectKey}/{fieldId}/{issueTypeId}/optionlist")
	public Response optionlist(@PathParam("projectKey") String projectKey, @PathParam("fieldId") Long fieldId, @PathParam("issueTypeId") String issueTypeId){
		// An unknown project, issue type or field, a non-choice field, or an exception all yield
		// this empty list with 200 OK rather than an error.
		List<OptionBean> optionBeans = new ArrayList<>();
		try {
			
			Project project = ComponentAccessor.getProjectManager().getProjectObjByKey(projectKey);
			if(project == null){
				return Response.ok(optionBeans).build();
			}
			
			IssueType issueType = ComponentAccessor.getConstantsManager().getIssueType(issueTypeId);
			if(issueType == null){
				return Response.ok(optionBeans).build();
			}
			
			CustomField customField = ComponentAccessor.getCustomFieldManager().getCustomFieldObject(fieldId);
			if(customField == null){
				return Response.ok(optionBeans).build();
			}
			
			if(FIELD_TYPE_KEY_SELECT.equalsIgnoreCase(customField.getCustomFieldType().getKey()) ||
					FIELD_TYPE_KEY_MUSELECT.equalsIgnoreCase(customField.getCustomFieldType().getKey()) ||
					FIELD_TYPE_KEY_MUCHECKBOXS.equalsIgnoreCase(customField.getCustomFieldType().getKey()) ||
					FIELD_TYPE_KEY_RADIOBOXS.equalsIgnoreCase(customField.getCustomFieldType().getKey())){
				
				// Resolves the field config that applies to this project and issue type pair, so
				// the options match what that context shows.
				IssueContext issueContext = new IssueContextImpl(project, issueType);
				FieldConfigSchemeManager fieldConfigSchemeManager = ComponentAccessor.getFieldConfigSchemeManager();
				FieldConfig fieldConfig = fieldConfigSchemeManager.getRelevantConfig(issueContext, customField);
				
				OptionsManager optionsManager = ComponentAccessor.getOptionsManager();
				Options options = optionsManager.getOptions(fieldConfig);
				
				
				// Each bean holds only id and value; disabled, self and parent keep their
				// defaults.
				for(int i=0; i < options.size(); i++){
					OptionBean bean = new OptionBean();
					bean.setId(options.get(i).getOptionId());
					bean.setValue(options.get(i).getValue());
					optionBeans.add(bean);
				}
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return Response.ok(optionBeans).build();
	}
	
	/**
	 * True only when some option's value equals value ignoring case; a null or empty list gives
	 * false.
	 */
	private boolean existOption(List<Option> options, String value){
		boolean ret = false;
		if(options == null || options.size() == 0){
			return ret;
		}
		
		for(int i=0; i < options.size(); i++){
			if(value.equalsIgnoreCase(options.get(i).getValue())){
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	
}
