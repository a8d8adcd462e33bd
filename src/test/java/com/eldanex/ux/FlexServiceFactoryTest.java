/*
 * Checks that each remoting destination declared in services-config.xml resolves. Every
 * destination id is passed to FlexServiceFactory with an empty config, and lookup must return a
 * non-null service.
 */
package com.eldanex.ux;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import flex.messaging.FactoryInstance;
import flex.messaging.config.ConfigMap;

public class FlexServiceFactoryTest
{
	/** Every remoting destination of the web app resolves to its service. */
	@Test
	public void everyDestinationResolvesToItsService() throws Exception
	{
		// The path is relative, so the test must run with the project root as working directory.
		NodeList destinations = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/webapp/WEB-INF/flex/services-config.xml"))
				.getElementsByTagName("destination");
		// Without this check, a file with no destination tags would let the loop pass while
		// checking nothing.
		assertFalse(destinations.getLength() == 0);
		FlexServiceFactory factory = new FlexServiceFactory();
		for (int i = 0; i < destinations.getLength(); i++)
		{
			String id = ((Element) destinations.item(i)).getAttribute("id");
			FactoryInstance instance = factory.createFactoryInstance(id, new ConfigMap());
			assertNotNull(id, factory.lookup(instance));
		}
	}
}
