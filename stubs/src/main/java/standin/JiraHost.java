/* Stand-in for the Jira host (not Jira's code): the launcher that does Jira's part for this plug-in. It reads the
 * plug-in descriptor, loads the stand-in's data from a JSON seed and serves the descriptor's REST package on localhost.
 * It signs in the user that a request names in its Basic auth header and checks no password. */
package standin;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.config.properties.APKeys;
import com.atlassian.jira.issue.MutableIssue;
import com.atlassian.jira.issue.customfields.CustomFieldType;
import com.atlassian.jira.issue.customfields.option.Option;
import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.issue.fields.config.FieldConfig;
import com.atlassian.jira.issue.fields.config.FieldConfigScheme;
import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.ProjectCategory;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.user.ApplicationUser;
import com.sun.jersey.api.container.ContainerFactory;
import com.sun.jersey.api.core.PackagesResourceConfig;
import com.sun.jersey.api.core.ResourceConfig;
import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.ContainerRequestFilter;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.jaxrs.JacksonJaxbJsonProvider;
import org.codehaus.jackson.map.ObjectMapper;
import org.w3c.dom.Element;

public class JiraHost {

	private static final String FIELD_TYPE_PREFIX = "com.atlassian.jira.plugin.system.customfieldtypes:";

	/** Arguments: the port (2990) and the seed file (stubs/jira-seed.json). */
	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 2990, args.length > 1 ? args[1] : "stubs/jira-seed.json");
	}

	/** Loads the seed and serves the REST module; port 0 takes a free port. */
	public static HttpServer start(int port, String seed) throws Exception {
		loadSeed(seed);
		Element rest = restModule();
		ResourceConfig config = new PackagesResourceConfig(rest.getElementsByTagName("package").item(0).getTextContent().trim());
		config.getSingletons().add(new JacksonJaxbJsonProvider());
		config.getFeatures().put(ResourceConfig.FEATURE_DISABLE_WADL, true);
		config.getContainerRequestFilters().add(new ContainerRequestFilter() {
			public ContainerRequest filter(ContainerRequest request) {
				String authorization = request.getHeaderValue("Authorization");
				ApplicationUser user = null;
				if (authorization != null && authorization.startsWith("Basic ")) {
					String credentials = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8);
					// A name that no seeded user has leaves the request anonymous; Jira answers
					// bad Basic credentials with 401 instead.
					user = ComponentAccessor.getUserManager().getUserByName(credentials.split(":", 2)[0]);
				}
				ComponentAccessor.getComponent(JiraAuthenticationContext.class).setLoggedInUser(user);
				return request;
			}
		});
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(contextPath(rest), ContainerFactory.createContainer(HttpHandler.class, config));
		server.start();
		String baseUrl = "http://localhost:" + server.getAddress().getPort();
		ComponentAccessor.getApplicationProperties().setString(APKeys.JIRA_BASEURL, baseUrl);
		System.out.println("Jira stand-in serving " + baseUrl + contextPath(rest) + "/");
		return server;
	}

	/** The REST module's path, such as /rest/custom/1.0/. */
	public static String restPath() throws Exception {
		return contextPath(restModule()) + "/";
	}

	private static String contextPath(Element rest) {
		return "/rest" + rest.getAttribute("path") + "/" + rest.getAttribute("version");
	}

	private static Element restModule() throws Exception {
		return (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(JiraHost.class.getResourceAsStream("/atlassian-plugin.xml")).getElementsByTagName("rest").item(0);
	}

	/** Replaces what the managers hold with the seed's users, groups, projects, issue types, fields and issues. */
	public static void loadSeed(String path) throws Exception {
		JsonNode seed = new ObjectMapper().readTree(new File(path));
		ComponentAccessor.getUserManager().clear();
		ComponentAccessor.getGroupManager().clear();
		ComponentAccessor.getProjectManager().clear();
		ComponentAccessor.getConstantsManager().clear();
		ComponentAccessor.getCustomFieldManager().clear();
		ComponentAccessor.getOptionsManager().clear();
		ComponentAccessor.getIssueManager().clear();
		ComponentAccessor.getWorklogManager().clear();
		ComponentAccessor.getUserPreferencesManager().clear();
		for (JsonNode name : seed.path("users")) {
			ComponentAccessor.getUserManager().addUser(new ApplicationUser(name.getTextValue(), name.getTextValue()));
		}
		for (Iterator<Map.Entry<String, JsonNode>> groups = seed.path("groups").getFields(); groups.hasNext();) {
			Map.Entry<String, JsonNode> group = groups.next();
			for (JsonNode name : group.getValue()) {
				ComponentAccessor.getGroupManager().addUserToGroup(user(name), group.getKey());
			}
		}
		for (JsonNode project : seed.path("projects")) {
			List<String> browseGroups = new ArrayList<>();
			for (JsonNode group : project.path("browseGroups")) {
				browseGroups.add(group.getTextValue());
			}
			ComponentAccessor.getProjectManager().addProject(new Project(project.get("id").getLongValue(), text(project, "key"),
					text(project, "name"), text(project, "description"), user(project.path("lead")),
					new ProjectCategory(text(project, "category")), browseGroups));
		}
		for (Iterator<Map.Entry<String, JsonNode>> types = seed.path("issueTypes").getFields(); types.hasNext();) {
			Map.Entry<String, JsonNode> type = types.next();
			ComponentAccessor.getConstantsManager().addIssueType(new IssueType(type.getKey(), type.getValue().getTextValue()));
		}
		for (JsonNode field : seed.path("fields")) {
			CustomField customField = new CustomField(field.get("id").getLongValue(), text(field, "name"),
					new CustomFieldType(FIELD_TYPE_PREFIX + text(field, "type")));
			for (JsonNode scheme : field.path("schemes")) {
				List<Long> projectIds = new ArrayList<>();
				for (JsonNode id : scheme.path("projects")) {
					projectIds.add(id.getLongValue());
				}
				FieldConfigScheme configScheme = new FieldConfigScheme(projectIds);
				addOptions(configScheme.getOneAndOnlyConfig(), null, scheme.path("options"));
				customField.getConfigurationSchemes().add(configScheme);
			}
			ComponentAccessor.getCustomFieldManager().addCustomField(customField);
		}
		for (JsonNode issue : seed.path("issues")) {
			ComponentAccessor.getIssueManager().addIssue(new MutableIssue(text(issue, "key"), issue.path("estimate").getLongValue()));
		}
	}

	/** An option is its value, or {value, children}; ids are given in the seed's order. */
	private static void addOptions(FieldConfig config, Long parentId, JsonNode options) {
		for (JsonNode node : options) {
			String value = node.isTextual() ? node.getTextValue() : text(node, "value");
			Option option = ComponentAccessor.getOptionsManager().createOption(config, parentId, Long.MAX_VALUE, value);
			addOptions(config, option.getOptionId(), node.path("children"));
		}
	}

	private static ApplicationUser user(JsonNode name) {
		return ComponentAccessor.getUserManager().getUserByName(name.getTextValue());
	}

	private static String text(JsonNode node, String name) {
		return node.path(name).getTextValue();
	}
}
