/*
 * Runs the plug-in's REST resources in an HTTP server that JiraHost starts once for the class, and
 * calls them with HttpURLConnection, reading each reply as a Jackson tree. The seed file is
 * reloaded before every test, so options, worklogs and disabled flags changed by one test are gone
 * in the next, and counts such as one stored worklog hold. Requests use HTTP Basic with a user
 * name and an empty password. Tests check each reply and then the same data through
 * ComponentAccessor and FieldUtils, which see the changes the server made.
 */
package com.drasafen.custom.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.issue.worklog.Worklog;
import com.drasafen.custom.utils.BaseUrls;
import com.drasafen.custom.utils.FieldUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.JiraHost;

/**
 * The REST resources, served by the stand-in host on a free port and called over HTTP.
 */
public class RestResourcesTest {

	/**
	 * The same seed fills the host at start-up and is reloaded before each test.
	 */
	private static final String SEED = "stubs/jira-seed.json";

	private static HttpServer server;

	private static String base;

	@BeforeClass
	public static void startHost() throws Exception {
		// Port 0 lets the server take a free port, so runs do not depend on a fixed one; base is
		// built only after the server is up.
		server = JiraHost.start(0, SEED);
		// Prefixes every request path; the createOption test expects it to contain custom/1.0/.
		base = BaseUrls.getBaseUrl() + JiraHost.restPath();
	}

	@AfterClass
	public static void stopHost() {
		// A delay of 0 stops the server without waiting for open exchanges to finish.
		server.stop(0);
	}

	@Before
	public void reloadSeed() throws Exception {
		JiraHost.loadSeed(SEED);
	}

	/**
	 * Shorthand for the common case: as admin, expecting 200.
	 */
	private static JsonNode call(String method, String path, String body) throws Exception {
		return call("admin", 200, method, path, body);
	}

	/** Calls as the user (anonymous when null) and expects the status. */
	private static JsonNode call(String user, int status, String method, String path, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
		connection.setRequestMethod(method);
		if (user != null) {
			// The credential is the user name, a colon and an empty password, so "alice" sends
			// "Basic YWxpY2U6".
			connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":").getBytes(StandardCharsets.UTF_8)));
		}
		if (body != null) {
			// Must be set before getOutputStream, which refuses to write otherwise; GET calls pass
			// a null body and skip this.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		// getResponseCode sends the request and waits, so the status is checked before any body is
		// read.
		assertEquals(status, connection.getResponseCode());
		// For error statuses getInputStream throws an IOException, so the error body is read from
		// getErrorStream instead.
		try (InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream()) {
			return new ObjectMapper().readTree(in);
		}
	}

	/**
	 * Takes the first entry of the messages array of a ResultBean reply; a reply without messages
	 * makes this throw NullPointerException.
	 */
	private static String message(JsonNode result) {
		return result.get("messages").get(0).getTextValue();
	}

	/**
	 * Keeps the options' order, so tests can compare whole lists as strings.
	 */
	private static List<String> values(JsonNode options) {
		List<String> values = new ArrayList<>();
		for (JsonNode option : options) {
			values.add(option.get("value").getTextValue());
		}
		return values;
	}

	/**
	 * The third path segment is fixed at 10001; the optionlist test shows that 999 there yields an
	 * empty array.
	 */
	private static List<String> optionlist(String projectKey, long fieldId) throws Exception {
		return values(call("GET", "customfield/" + projectKey + "/" + fieldId + "/10001/optionlist", null));
	}

	@Test
	public void createOptionAddsToTheGlobalSchemeAndOptionlistShowsIt() throws Exception {
		// Without projectIds the option goes to the field's global scheme, and the reply is a
		// one-element array.
		JsonNode created = call("POST", "customfield/createOption", "{\"customFieldId\":10100,\"value\":\"Medium\"}");
		assertEquals(1, created.size());
		long id = created.get(0).get("id").getLongValue();
		// The self link is base with custom/1.0/ swapped for api/2/option/ and the new id
		// appended.
		assertEquals(base.replace("custom/1.0/", "api/2/option/") + id, created.get(0).get("self").getTextValue());
		// OPS has no list of its own for this field, so it shows the global one, as the optionlist
		// test also shows.
		assertTrue(optionlist("OPS", 10100).contains("Medium"));
	}

	@Test
	public void createOptionRules() throws Exception {
		// Each rule break is answered with a message instead of an option: a missing value, the
		// unknown field id 99, and field 10103, which is not a select field.
		assertEquals("参数不全", message(call("POST", "customfield/createOption", "{\"customFieldId\":10100}")));
		assertEquals("无法找到对应字段信息", message(call("POST", "customfield/createOption", "{\"customFieldId\":99,\"value\":\"x\"}")));
		assertEquals("对应字段非选择型字段", message(call("POST", "customfield/createOption", "{\"customFieldId\":10103,\"value\":\"x\"}")));
		// A value equal to an existing one apart from case, here "hIGH" against High, is not added
		// and gives an empty array rather than an error.
		assertEquals(0, call("POST", "customfield/createOption", "{\"customFieldId\":10100,\"value\":\"hIGH\"}").size());

		// With projectIds the option lands in that project's scheme only; the assertions show
		// 10000 is DEMO's id, so OPS, which reads the global list, does not get it.
		JsonNode inProject = call("POST", "customfield/createOption", "{\"customFieldId\":10100,\"value\":\"Blocker\",\"projectIds\":[10000]}");
		assertEquals(10000, inProject.get(0).get("projectId").getLongValue());
		assertTrue(optionlist("DEMO", 10100).contains("Blocker"));
		assertTrue(!optionlist("OPS", 10100).contains("Blocker"));

		// The parent id puts India under Asia (10006); the reply names the parent's value, and
		// FieldUtils finds the child by its value and parent id.
		JsonNode child = call("POST", "customfield/createOption", "{\"customFieldId\":10102,\"value\":\"India\",\"parent\":{\"id\":10006}}");
		assertEquals("Asia", child.get(0).get("parent").get("value").getTextValue());
		assertEquals(child.get(0).get("id").getLongValue(),
				FieldUtils.getFieldKeyAndFieldOptionObjectByName("Region").getOptionForValue("India", 10006L).getOptionId().longValue());
		// The same value is accepted under a different parent, so duplicates are judged within one
		// parent's children, not across the whole field.
		assertEquals(1, call("POST", "customfield/createOption", "{\"customFieldId\":10102,\"value\":\"Asia\",\"parent\":{\"id\":10009}}").size());
		// "china" under Asia is refused as a case-only duplicate of the seeded child China.
		assertEquals(0, call("POST", "customfield/createOption", "{\"customFieldId\":10102,\"value\":\"china\",\"parent\":{\"id\":10006}}").size());
	}

	@Test
	public void updateOptionRenamesDisablesAndEnables() throws Exception {
		// Rename and disable go in one call, and the reply is the updated option.
		JsonNode disabled = call("POST", "customfield/updateOption", "{\"id\":10001,\"value\":\"Highest\",\"disabled\":true}");
		assertEquals("Highest", disabled.get("value").getTextValue());
		assertTrue(disabled.get("disabled").getBooleanValue());
		assertTrue(FieldUtils.getOptionByOptionId(10001L).getDisabled());

		// Leaving value out keeps the earlier name, and false re-enables the option.
		JsonNode enabled = call("POST", "customfield/updateOption", "{\"id\":10001,\"disabled\":false}");
		assertEquals("Highest", enabled.get("value").getTextValue());
		assertTrue(!FieldUtils.getOptionByOptionId(10001L).getDisabled());

		// A missing id and an id with no option each give their own message.
		assertEquals("请指明选项ID值", message(call("POST", "customfield/updateOption", "{\"value\":\"x\"}")));
		assertEquals("无法找到对应的选项信息", message(call("POST", "customfield/updateOption", "{\"id\":424242}")));
	}

	@Test
	public void optionlistTakesTheProjectSchemeElseTheGlobalOne() throws Exception {
		// DEMO has its own scheme for field 10100, while OPS falls back to the global [Low, High];
		// field 10103, which is not a select field, and the unknown project key NOPE both give an
		// empty list.
		assertEquals("[Minor, Major]", optionlist("DEMO", 10100).toString());
		assertEquals("[Low, High]", optionlist("OPS", 10100).toString());
		assertEquals("[]", optionlist("DEMO", 10103).toString());
		assertEquals("[]", optionlist("NOPE", 10100).toString());
		assertEquals(0, call("GET", "customfield/DEMO/10100/999/optionlist", null).size());
	}

	@Test
	public void worklogIsStoredOnTheIssue() throws Exception {
		// The body's started milliseconds, seconds and comment come back unchanged on the stored
		// worklog, with the author as its author key.
		call("POST", "enhance/DEMO-1/worklog", "{\"author\":\"alice\",\"started\":1765000000000,\"comment\":\"Review\",\"timeSpentSeconds\":3600}");
		List<Worklog> worklogs = ComponentAccessor.getWorklogManager().getByIssue(ComponentAccessor.getIssueManager().getIssueObject("DEMO-1"));
		// Exactly one, because the seed reload leaves DEMO-1 with no worklogs before this call.
		assertEquals(1, worklogs.size());
		assertEquals("alice", worklogs.get(0).getAuthorKey());
		assertEquals(1765000000000L, worklogs.get(0).getStartDate().getTime());
		assertEquals(3600L, worklogs.get(0).getTimeSpent().longValue());
		assertEquals("Review", worklogs.get(0).getComment());

		// An unknown issue key and an unknown author each give their own message.
		assertEquals("无法找到问题", message(call("POST", "enhance/NOPE-1/worklog", "{\"author\":\"alice\",\"started\":1}")));
		assertEquals("无法找到用户", message(call("POST", "enhance/DEMO-1/worklog", "{\"author\":\"nobody\",\"started\":1}")));
	}

	@Test
	public void projectListHoldsTheProjectsTheUserMayBrowse() throws Exception {
		// alice may browse only DEMO, whose leader she is; admin gets two projects.
		JsonNode projects = call("GET", "project/list/alice", null);
		assertEquals(1, projects.size());
		assertEquals("DEMO", projects.get(0).get("key").getTextValue());
		assertEquals("alice", projects.get(0).get("leader").getTextValue());
		assertEquals("Development", projects.get(0).get("categtory").getTextValue());
		assertEquals(2, call("GET", "project/list/admin", null).size());
		// The unknown user name is echoed in the message.
		assertEquals("未找到用户:nobody", message(call("GET", "project/list/nobody", null)));
	}

	@Test
	public void onlyAdministratorsChangeOptionsAndOthersActForThemselves() throws Exception {
		// A non-administrator gets 403 and a message, and an anonymous call gets 403 too; OPS's
		// list then shows nothing was created.
		assertEquals("没有权限", message(call("alice", 403, "POST", "customfield/createOption", "{\"customFieldId\":10100,\"value\":\"Tiny\"}")));
		call(null, 403, "POST", "customfield/createOption", "{\"customFieldId\":10100,\"value\":\"Tiny\"}");
		assertTrue(!optionlist("OPS", 10100).contains("Tiny"));
		// The refused update leaves option 10001 enabled.
		call("alice", 403, "POST", "customfield/updateOption", "{\"id\":10001,\"disabled\":true}");
		assertTrue(!FieldUtils.getOptionByOptionId(10001L).getDisabled());

		String worklog = "{\"author\":\"%s\",\"started\":1,\"timeSpentSeconds\":60}";
		// A worklog may be logged only by its own author: alice cannot log as admin, and even
		// admin gets 403 logging as bob, so only alice's own entry is stored.
		call("alice", 403, "POST", "enhance/DEMO-1/worklog", String.format(worklog, "admin"));
		call("admin", 403, "POST", "enhance/DEMO-1/worklog", String.format(worklog, "bob"));
		call("alice", 200, "POST", "enhance/DEMO-1/worklog", String.format(worklog, "alice"));
		assertEquals(1, ComponentAccessor.getWorklogManager().getByIssue(ComponentAccessor.getIssueManager().getIssueObject("DEMO-1")).size());

		// A user may list their own projects but not another user's.
		assertEquals(1, call("alice", 200, "GET", "project/list/alice", null).size());
		call("alice", 403, "GET", "project/list/admin", null);
	}
}
