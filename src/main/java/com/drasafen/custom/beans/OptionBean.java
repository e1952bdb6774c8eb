/*
 * Carries one custom field option as a JSON/XML body, both as the request for the option create
 * and update endpoints and as their response. The constructor copies an option's id, value,
 * disabled flag and REST link, and wraps its parent chain by calling itself. createOptionBean also
 * wraps the option's direct children. The remaining fields (field, project and issue type ids) are
 * filled only from requests or by callers.
 */
package com.drasafen.custom.beans;

import com.atlassian.jira.issue.customfields.option.Option;
import com.drasafen.custom.utils.BaseUrls;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are ignored, so clients may send extra keys without the request failing.
 */
@XmlRootElement
@JsonIgnoreProperties(ignoreUnknown = true)
public class OptionBean<T> {

	/**
	 * Option id; the update endpoint uses it to find the option to change.
	 */
	@XmlElement
	private Long id;
	
	@XmlElement
	private String value;
	
	/**
	 * When a create request sets this, only its id is read, to choose the parent option under
	 * which the new option is created.
	 */
	@XmlElement
	private OptionBean parent;
	
	/**
	 * Filled only by createOptionBean, and only one level deep; each child's own childs stay null.
	 */
	@XmlElement
    private Collection<OptionBean> childs;

	
	/**
	 * Defaults to false, so a request that omits the flag reads as enabled.
	 */
	@XmlElement
    private boolean disabled = false;
	
	@XmlElement
	private String self;
	
	/**
	 * Required by the create endpoint to pick the custom field.
	 */
	@XmlElement
	private Long customFieldId;
	
	/**
	 * On create, when empty or null, the option goes into global schemes only; otherwise into
	 * project schemes linked to these ids.
	 */
	@XmlElement
	private List<Long> projectIds;
	
	@XmlElement
	private Long projectId;
	
	@XmlElement
	private List<Long> issueTypeIds;
	
	/**
	 * the default constructor.
	 */
	public OptionBean() {
	}

	/**
	 * A null option leaves every field at its default. Each parent is wrapped through this same
	 * constructor, so a bean for an option with id 10 and parent 5 gets a self link ending in
	 * "option/10" and a parent bean with id 5.
	 */
	public OptionBean(Option option) {
		if(option == null){
			return;
		}
		this.id = option.getOptionId();
		this.value = option.getValue();
		this.disabled = option.getDisabled();
		this.self = BaseUrls.getRestApi2BaseUrl() + "option/" + option.getOptionId();
		if(option.getParentOption() != null){
			this.parent = new OptionBean(option.getParentOption());
		}
	}
	
	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	/**
	 * Returns null for a null option. Otherwise it adds beans for the direct children; each child
	 * bean also carries its parent chain through the constructor.
	 */
	public static OptionBean createOptionBean(Option option){
		if(option == null){
			return null;
		}
		OptionBean bean = new OptionBean(option);
		if(option.getChildOptions() != null && option.getChildOptions().size() > 0){
			List<OptionBean> list = new ArrayList<>();
			for(int i=0; i < option.getChildOptions().size(); i++){
				OptionBean beanChild = new OptionBean(option.getChildOptions().get(i));
				list.add(beanChild);
			}
			bean.setChilds(list);
		}
		return bean;
	}
	
	public List<Long> getProjectIds() {
		return projectIds;
	}

	public void setProjectIds(List<Long> projectIds) {
		this.projectIds = projectIds;
	}

	public List<Long> getIssueTypeIds() {
		return issueTypeIds;
	}

	public void setIssueTypeIds(List<Long> issueTypeIds) {
		this.issueTypeIds = issueTypeIds;
	}

	public Long getCustomFieldId() {
		return customFieldId;
	}

	public void setCustomFieldId(Long customFieldId) {
		this.customFieldId = customFieldId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public OptionBean getParent() {
		return parent;
	}

	public void setParent(OptionBean parent) {
		this.parent = parent;
	}

	public Collection<OptionBean> getChilds() {
		return childs;
	}

	public void setChilds(Collection<OptionBean> childs) {
		this.childs = childs;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public String getSelf() {
		return self;
	}

	public void setSelf(String self) {
		this.self = self;
	}
	
	
	
}
