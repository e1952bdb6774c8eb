/*
 * REST resource under "enhance" that logs work on an issue for a named author. It looks up the
 * issue and author and lets only the author or an admin log the work. The author also needs the
 * work-on-issues permission on that issue. It then creates the worklog through WorklogManager,
 * passing the issue's current estimate. Failures come back as messages in a ResultBean with status
 * 200, except the permission check, which answers 403.
 */
package com.drasafen.custom.rest;

import com.atlassian.jira.bc.issue.worklog.WorklogResult;
import com.atlassian.jira.bc.issue.worklog.WorklogResultFactory;
import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.issue.MutableIssue;
import com.atlassian.jira.issue.worklog.WorklogImpl2;
import com.atlassian.jira.issue.worklog.WorklogManager;
import com.atlassian.jira.permission.ProjectPermissions;
import com.atlassian.jira.user.ApplicationUser;
import com.drasafen.custom.beans.ResultBean;
import com.drasafen.custom.beans.jiraapi.Worklog;
import com.drasafen.custom.utils.AccountUtils;
import com.drasafen.custom.utils.Utils;

import java.util.Date;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("enhance")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class JiraResource {

	@POST
	@Path("{issueKey}/worklog")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response saveWorklog(final Worklog worklog, @PathParam("issueKey") final String issueIdOrKey){
		ResultBean resultBean = new ResultBean();
		try {
			
			MutableIssue issueObject = ComponentAccessor.getIssueManager().getIssueObject(Utils.o2s(issueIdOrKey));
			if (issueObject == null) {
				resultBean.addMessage("无法找到问题");
				return Response.ok(resultBean).build();
			}
			
			String author = worklog.getAuthor();
			ApplicationUser worklogAuthor= ComponentAccessor.getUserManager().getUserByName(author);
			if (worklogAuthor == null) {
				resultBean.addMessage("无法找到用户");
				return Response.ok(resultBean).build();
			}
			
			/**
			 * 本人或管理员才能登记，且作者须能在该问题上登记工作
			 */
			ApplicationUser loginUser = AccountUtils.getLoggedInUser();
			// Compares user keys, so the caller counts as the author only when it is the same
			// account, not merely a similar name.
			boolean self = loginUser != null && loginUser.getKey().equals(worklogAuthor.getKey());
			if ((!self && !AccountUtils.isAdmin(loginUser))
					|| !ComponentAccessor.getPermissionManager().hasPermission(ProjectPermissions.WORK_ON_ISSUES, issueObject, worklogAuthor)) {
				resultBean.addMessage("没有权限");
				return Response.status(Response.Status.FORBIDDEN).entity(resultBean).build();
			}
			
			// started is read as epoch milliseconds; a missing value throws here and is reported
			// as a message by the catch below.
			Date started = new Date(worklog.getStarted().longValue());
			
			WorklogManager worklogManager = ComponentAccessor.getWorklogManager();
			WorklogImpl2 worklogImpl2 = new WorklogImpl2(issueObject, null, worklogAuthor.getKey(), worklog.getComment(), started, null, null, worklog.getTimeSpentSeconds(), null);
			WorklogResult worklogResult = WorklogResultFactory.create(worklogImpl2, false);
			// Passing the issue's own estimate as the new estimate keeps the remaining estimate as
			// it was; false means no event is dispatched.
			worklogManager.create(worklogAuthor, worklogResult.getWorklog(), issueObject.getEstimate(), false);
		} catch (Exception e) {
			e.printStackTrace();
			resultBean.addMessage(e.getMessage());
		}
		
		// Success and caught exceptions both answer 200 OK; on success resultBean has no messages.
		return Response.ok(resultBean).build();
	}
}
