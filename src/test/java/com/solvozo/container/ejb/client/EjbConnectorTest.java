/*
 * Integration test of EjbConnector against a registry server started once before all tests. It
 * checks a batch round trip, an uncodable argument, use after stop, failed lookups, and choosing
 * providers by class name.
 */
package com.solvozo.container.ejb.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.solvozo.base.client.ConnectorException;
import com.solvozo.base.shared.internal.Request;

import ejbserver.EjbServer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NamingException;

import org.junit.BeforeClass;
import org.junit.Test;

public class EjbConnectorTest {

    private static final String NAME = "EjbContainerAdapter";
    private static final String FACTORY = "com.sun.jndi.rmi.registry.RegistryContextFactory";

    @BeforeClass
    public static void startServer() throws Exception {
        // The port and NAME must match the provider URL in properties and the name given to the
        // connectors.
        EjbServer.start("41099", NAME);
    }

    private static Properties properties(String factory) {
        Properties properties = new Properties();
        properties.setProperty(Context.INITIAL_CONTEXT_FACTORY, factory);
        properties.setProperty(Context.PROVIDER_URL, "rmi://localhost:41099");
        return properties;
    }

    private static void assertJobs(EjbConnector connector) throws ConnectorException {
        connector.start();
        // The arguments use only String and Integer, the types that ClientCoderRegistryProvider
        // codes.
        Request[] requests = {new Request("setText", new Object[]{"Hello", 42}), new Request("dispose", new Object[0])};
        // The server echoes the bytes it receives, so the decoded reply must equal the batch. The
        // comparison goes through toString because Request has no equals.
        assertEquals(Arrays.toString(requests), Arrays.toString(connector.sendRequests(requests)));
        // Double has no coder, so sending must fail with a ConnectorException that wraps an
        // IOException.
        Request[] uncoded = {new Request("setValue", new Object[]{1.5})};
        assertTrue(assertThrows(ConnectorException.class, () -> connector.sendRequests(uncoded)).getCause()
                instanceof IOException);
        // After stop, both sending and a second stop are expected to throw.
        connector.stop();
        assertThrows(ConnectorException.class, () -> connector.sendRequests(requests));
        assertThrows(ConnectorException.class, connector::stop);
    }

    @Test
    public void startSendsAndStops() throws Exception {
        assertJobs(new EjbConnector(properties(FACTORY), NAME));
    }

    @Test
    public void startFailsWithoutContextOrBean() {
        // An unbound name and an unloadable context factory must each make start fail with a
        // NamingException cause.
        for (EjbConnector connector : new EjbConnector[]{new EjbConnector(properties(FACTORY), "Unknown"),
                new EjbConnector(properties("no.such.Factory"), NAME)}) {
            assertTrue(assertThrows(ConnectorException.class, connector::start).getCause() instanceof NamingException);
        }
    }

    @Test
    public void providersAreChosenByClassName() throws Exception {
        assertJobs(new EjbConnector(properties(FACTORY), NAME, "com.solvozo.base.shared.DefaultDataStreamProvider",
                "com.solvozo.base.shared.DefaultCarrierStreamProvider",
                "com.solvozo.base.client.streamcoder.ClientCoderRegistryProvider"));
        // An unknown provider class must fail in the constructor, even with null properties.
        assertThrows(IllegalArgumentException.class, () -> new EjbConnector(null, NAME, "no.such.Provider", null, null));
    }
}
