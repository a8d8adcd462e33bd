/*
 * Starts the web app from src/main/webapp in an embedded Jetty server once for the class, and each
 * test opens its own AMF connection to the message broker endpoint that startup records. Tests
 * call remote services by destination and method name, check the typed objects that come back, and
 * close the connection in a finally block. The upload test uses two transports: it gets a job id
 * and credentials over AMF, posts files over plain HTTP, then starts the import over AMF and
 * counts the assets it made. server and endpoint are static and shared by every test, so
 * startWebApp must run first.
 */
package com.eldanex.ux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.imprt.AssetTemplate;
import com.eldanex.asset.imprt.ImportJob;
import com.eldanex.bpm.context.ImportJobProcessContext;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.ux.login.bean.LoginSession;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.bean.Container;
import com.eldanex.ux.object.bean.ContainerTypeIdentifier;
import com.eldanex.ux.object.bean.LinkSummary;
import com.eldanex.ux.object.bean.ObjectLinkEdit;

import flex.messaging.io.amf.ASObject;
import flex.messaging.io.amf.client.AMFConnection;
import flex.messaging.io.amf.client.exceptions.ServerStatusException;

/**
 * The web app as the Flex client reaches it: BlazeDS in Jetty, called over AMF.
 */
public class WebAppTest
{
	/**
	 * Started once before all tests and stopped once after them.
	 */
	private static Server server;

	/**
	 * Full AMF URL built from the port Jetty actually bound; connect and the upload URL are both
	 * derived from it.
	 */
	private static String endpoint;

	@BeforeClass
	public static void startWebApp() throws Exception
	{
		// Port 0 lets the operating system pick a free port, so a busy fixed port can't break the
		// run; the real port is read back after start.
		server = new Server(0);
		WebAppContext webApp = new WebAppContext("src/main/webapp", "/ux");
		// Classes are looked up in the test's class loader first, so the web app and the test
		// share the bean classes whose names the assertions compare.
		webApp.setParentLoaderPriority(true);
		server.setHandler(webApp);
		server.start();
		endpoint = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
				+ "/ux/messagebroker/amf";
	}

	@AfterClass
	public static void stopWebApp() throws Exception
	{
		server.stop();
	}

	private static AMFConnection connect() throws Exception
	{
		// Like the Flex client, keep what the server sends as typed plain objects.
		AMFConnection connection = new AMFConnection();
		// With instantiation off, results arrive as ASObject maps whose getType holds the server's
		// class name, which the casts and type checks below rely on.
		connection.setInstantiateTypes(false);
		connection.connect(endpoint);
		return connection;
	}

	@Test
	public void logsInAndOutOverAmf() throws Exception
	{
		AMFConnection connection = connect();
		try
		{
			// The login result is typed with LoginSession's class name; its id is the session
			// handle every later call passes.
			ASObject session = (ASObject) connection.call("LoginService.login", "tsuper", "tsuper");
			assertEquals(LoginSession.class.getName(), session.getType());
			assertEquals("tsuper", session.get("loginName"));
			connection.call("LoginService.validateSession", session.get("id"));

			try
			{
				// A wrong password must fail with a server status error rather than return a
				// session.
				connection.call("LoginService.login", "tsuper", "wrong");
				fail("a wrong password logged in");
			}
			catch (ServerStatusException expected)
			{
				// getData is the fault object; its rootCause carries the server exception's class
				// name as its type, which tells a LoginException apart from any other failure.
				ASObject rootCause = (ASObject) ((ASObject) expected.getData()).get("rootCause");
				assertEquals(LoginException.class.getName(), rootCause.getType());
			}

			connection.call("LoginService.logout", session.get("id"));
			try
			{
				// After logout the same id must no longer validate; any ServerStatusException
				// counts as the expected refusal.
				connection.call("LoginService.validateSession", session.get("id"));
				fail("the session outlived its logout");
			}
			catch (ServerStatusException expected)
			{
			}
		}
		finally
		{
			// Closed in finally so a failed assertion doesn't leave the connection open.
			connection.close();
		}
	}

	@Test
	public void returnsALinkEditWithItsLinksOverAmf() throws Exception
	{
		AMFConnection connection = connect();
		try
		{
			Object sessionId = ((ASObject) connection.call("LoginService.login", "tuser", "tuser")).get("id");
			// typed as the Flex client sends it
			ASObject links = new ASObject(LinkSummary.class.getName());
			links.put("name", "RELATED");
			// An empty id list under append; the assertion checks that the one summary still comes
			// back with the edit.
			links.put("linkedObjectIdList", Arrays.asList());
			ASObject edit = new ASObject(ObjectLinkEdit.class.getName());
			edit.put("append", true);
			edit.put("linkSummaryList", Arrays.asList(links));
			// The object id list is empty; only the edit echoed in the first result is checked.
			List<?> results = (List<?>) connection.call("ObjectService.editObjectsByObjectId", Arrays.asList(),
					Arrays.asList(edit), sessionId);
			// Each result entry holds the edit as the server returns it under the key edit.
			ASObject returned = (ASObject) ((ASObject) results.get(0)).get("edit");
			assertEquals(1, ((List<?>) returned.get("linkSummaryList")).size());
		}
		finally
		{
			connection.close();
		}
	}

	/** Posts the file with the job's id and the credentials as a Flex client's upload does; the HTTP status. */
	private static int upload(String url, Object jobId, Object userName, Object ticket, String fileName) throws Exception
	{
		// nanoTime makes it unlikely that the boundary text appears inside a part.
		String boundary = "upload" + System.nanoTime();
		StringBuilder body = new StringBuilder();
		Object[][] fields = { { "importJobId", jobId }, { "userName", userName }, { "authToken", ticket } };
		for (Object[] field : fields)
		{
			// Each form field becomes one part: boundary line, Content-Disposition naming the
			// field, a blank line, then the value.
			body.append("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field[0] + "\"\r\n\r\n"
					+ field[1] + "\r\n");
		}
		// The file part comes last and is closed by the boundary with two trailing dashes; its
		// content is the text "content of a.txt" for a.txt.
		body.append("--" + boundary + "\r\nContent-Disposition: form-data; name=\"Filedata\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\ncontent of " + fileName + "\r\n--" + boundary + "--\r\n");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		// With output enabled the request goes out as a POST; the body is encoded as UTF-8.
		connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
		// Reading the status waits for the server's reply, so uploads run one after another.
		return connection.getResponseCode();
	}

	@Test
	public void importsTheFilesUploadedOverHttp() throws Exception
	{
		AMFConnection connection = connect();
		try
		{
			Object sessionId = ((ASObject) connection.call("LoginService.login", "tuser", "tuser")).get("id");
			Container folder = new Container();
			// A name unique per run keeps folders from earlier runs from being read by name.
			folder.setDisplayName("Uploads " + System.nanoTime());
			folder.setContainerTypeId(new ContainerTypeIdentifier("FOLDER"));
			ASObject root = (ASObject) ((List<?>) connection.call("ContainerService.getRootContainers", sessionId)).get(0);
			// The new folder's identifier comes back as an ASObject; its idString names the import
			// job's target container.
			ASObject folderId = (ASObject) connection.call("ContainerService.createContainer", root.get("id"), folder, sessionId);

			Object jobId = ((ASObject) connection.call("ImportAssetService.createImportJob", sessionId)).get("idString");
			String uploadUrl = endpoint.replace("/messagebroker/amf", "") + ((Map<?, ?>) connection.call(
					"TransferSchemeService.getTransferSchemeConfiguration", "HTTP", sessionId)).get("uploadUrl");
			ASObject credentials = (ASObject) connection.call("TransferSchemeService.getTransferSchemeCredentials", "HTTP",
					sessionId);
			Map<String, String> files = new LinkedHashMap<String, String>();
			for (String fileName : Arrays.asList("a.txt", "b.txt"))
			{
				// Each accepted upload must answer 200 and is recorded with its MIME type for the
				// asset template.
				assertEquals(200, upload(uploadUrl, jobId, credentials.get("userName"), credentials.get("authToken"), fileName));
				files.put(fileName, "text/plain");
			}
			// A wrong auth token must get 403, so c.txt never reaches the job.
			assertEquals(403, upload(uploadUrl, jobId, credentials.get("userName"), "wrong", "c.txt"));

			AssetTemplate template = new AssetTemplate();
			template.setMimeTypeToFilename(files);
			template.setSecurityPolicies(new SecurityPolicy[] { new SecurityPolicy(new TeamsNumberIdentifier(1)) });
			ImportJob job = new ImportJob();
			job.setImportJobId(new TeamsIdentifier((String) jobId));
			job.setContainerIds(Arrays.asList(new AssetIdentifier((String) folderId.get("idString"))));
			job.setDefaultAssetTemplate(template);
			ImportJobProcessContext context = new ImportJobProcessContext();
			context.setImportJob(job);
			connection.call("ProcessService.runProcess", "IMPORT", context, sessionId, true);
			// Asking for all three names but expecting two shows that only the accepted uploads
			// became assets.
			assertEquals(2, ((List<?>) connection.call("ContainerService.getChidAssetsWithNames", folderId,
					Arrays.asList("a.txt", "b.txt", "c.txt"), sessionId)).size());
		}
		finally
		{
			connection.close();
		}
	}
}
