/*
 * REST resource under "project" that lists the projects a given user may browse. The caller must
 * be that user (names compared ignoring case) or an admin, else it gets 403. The target user is
 * then looked up, and each project it can browse is copied into a ProjectBean with id, key, name,
 * description, lead name and category name. The list of beans is the success body; a missing user
 * or an exception answers 200 OK with a ResultBean message.
 */
package com.drasafen.custom.rest;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.permission.ProjectPermissions;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.security.PermissionManager;
import com.atlassian.jira.user.ApplicationUser;
import com.drasafen.custom.beans.ResultBean;
import com.drasafen.custom.utils.AccountUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Jira rest api.
 */
@Path("project")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class ProjectResource {
	
	@GET
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Path("list/{username}")
	public Response viewProjectList(@PathParam("username") String username){
		ResultBean resultBean = new ResultBean();
		List<ProjectBean> projectBeanList = new ArrayList<ProjectBean>();
		List<Project> projectList = new ArrayList<Project>();
		try {
			
			/**
			 * 只有本人或管理员可以查看
			 */
			ApplicationUser loginUser = AccountUtils.getLoggedInUser();
			// && binds tighter than ||, so a missing login gives 403, and otherwise 403 only when
			// the name differs ignoring case and the caller is not an admin.
			if(loginUser == null || !loginUser.getName().equalsIgnoreCase(username) && !AccountUtils.isAdmin(loginUser)){
				resultBean.addMessage("没有权限");
				return Response.status(Response.Status.FORBIDDEN).entity(resultBean).build();
			}
			
			// This lookup runs after the permission check, so only the user themself or an admin
			// learns that a name does not exist.
			ApplicationUser applicationUser = ComponentAccessor.getUserManager().getUserByName(username);
			if(applicationUser == null){
				resultBean.addMessage("未找到用户:" + username);
    			return Response.ok(resultBean).build();
			}
			
			PermissionManager permissionManager = ComponentAccessor.getPermissionManager();
			// Projects are those the named user can browse, not those of the caller, which matters
			// when an admin asks on someone's behalf.
			Collection<Project> projects = permissionManager.getProjects(ProjectPermissions.BROWSE_PROJECTS, applicationUser);
			projectList.addAll(projects);
			
			for(int i=0; i < projectList.size(); i++)
			{
	              Project project = projectList.get(i);
	              ProjectBean projectBean = new ProjectBean();
	              projectBean.setId(project.getId());
	              projectBean.setKey(project.getKey());
	              projectBean.setName(project.getName());
	              projectBean.setDescription(project.getDescription());
	              // Lead and category are null when the project has none, instead of failing on a
	              // null dereference.
	              projectBean.setLeader(project.getProjectLead() != null ? project.getProjectLead().getName() : null);
	              projectBean.setCategtory(project.getProjectCategory() != null ? project.getProjectCategory().getName() : null);
	              projectBeanList.add(projectBean);
			}
			
		} catch (Exception e) {
			resultBean.addMessage(e.getMessage());
            e.printStackTrace();
			return Response.ok(resultBean).build();
		}
		
		return Response.ok(projectBeanList).build();
	}
	
	@XmlRootElement
	private class ProjectBean implements Serializable
	{
	   @XmlElement
	   private Long id;
	   @XmlElement
	   private String key;
	   @XmlElement
	   private String name;
	   @XmlElement
	   private String categtory;
	   @XmlElement
	   private String description;
	   @XmlElement
	   private String leader;

	   public Long getId()
	   {
	       return this.id;
	   }

	   public void setId(Long id)
	   {
	       this.id = id;
	   }

	   public String getKey()
	   {
	       return this.key;
	   }

	   public void setKey(String key)
	   {
	       this.key = key;
	   }

	   public String getName()
	   {
	       return this.name;
	   }

	   public void setName(String name)
	   {
	       this.name = name;
	   }

	   public String getCategtory()
	   {
	       return this.categtory;
	   }

	   public void setCategtory(String categtory)
	   {
	       this.categtory = categtory;
	   }

	   public String getDescription()
	   {
	       return this.description;
	   }

	   public void setDescription(String description)
	   {
	       this.description = description;
	   }

	   public String getLeader()
	   {
	       return this.leader;
	   }

	   public void setLeader(String leader)
	   {
	       this.leader = leader;
	   }
	}

}
