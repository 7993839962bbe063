/*
 * Connects a client to a remote EJB that processes batches of requests as byte arrays. The
 * constructor picks a data stream provider, a carrier stream provider and a coder registry once,
 * and every later call shares them. start() builds a JNDI InitialContext, looks up and narrows the
 * home, and creates the adapter bean, which sendRequests() and stop() then use, so start() must
 * succeed before either is called. sendRequests() encodes the requests through object, data and
 * carrier layers into one byte array, sends it in a single remote call, and decodes the reply
 * through the same layers in reverse. stop() removes the bean.
 */
package com.solvozo.container.ejb.client;

import com.solvozo.base.client.ConnectorException;
import com.solvozo.base.client.IConnector;
import com.solvozo.base.client.streamcoder.ClientCoderRegistryProviderFactory;
import com.solvozo.base.shared.CarrierStreamProviderFactory;
import com.solvozo.base.shared.CoderRegistry;
import com.solvozo.base.shared.DataStreamProviderFactory;
import com.solvozo.base.shared.ICarrierStreamProvider;
import com.solvozo.base.shared.IDataInputStream;
import com.solvozo.base.shared.IDataOutputStream;
import com.solvozo.base.shared.IDataStreamProvider;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.internal.Request;
import com.solvozo.base.shared.internal.UlcObjectInputStream;
import com.solvozo.base.shared.internal.UlcObjectOutputStream;
import com.solvozo.base.shared.internal.VersionInfo;
import com.solvozo.base.shared.logging.Level;
import com.solvozo.base.shared.logging.Logger;
import com.solvozo.container.ejb.shared.EjbContainerAdapter;
import com.solvozo.container.ejb.shared.EjbContainerAdapterHome;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class EjbConnector implements IConnector {

    /**
     * Assigned in the static block, after the version info is registered.
     */
    private static final Logger LOG;

    private final Properties properties;
    private final String lookupName;
    /**
     * Stays null until start() succeeds; sendRequests() and stop() dereference it without a check.
     */
    private EjbContainerAdapter containerAdapter;

    /**
     * These three are used for both encoding and decoding, so the reply must use the same stream
     * layering and coders as the request.
     */
    private IDataStreamProvider dataStreamProvider;
    private ICarrierStreamProvider carrierStreamProvider;
    private CoderRegistry coderRegistry;

    /**
     * Class references cached on first use: versionInfoClass in the static block, homeClass in
     * start().
     */
    static Class versionInfoClass;
    static Class homeClass;

    /**
     * Static, so it is shared by every connector; sendRequests() raises it only when
     * countingEnabled was true on entry.
     */
    public static int requestCount;
    public static boolean countingEnabled;
    /**
     * Indexed by position: index 1 is logged when a method starts and index 0 when it succeeds,
     * and the other entries pair each failure with its ConnectorException text.
     */
    private static String[] messages = {decodeString(stringToChars("")), decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars(""))};

    static {
        // Registers version information under this class, storing the class in versionInfoClass
        // the first time.
        VersionInfo.addVersionInfo(versionInfoClass == null
                        ? (versionInfoClass = EjbConnector.class) : versionInfoClass,
                decodeString(stringToChars("")));
        LOG = Logger.getLogger(decodeString(stringToChars("")));
    }

    public EjbConnector(String lookupName) {
        // Null properties reach new InitialContext(null), which falls back to the default JNDI
        // environment.
        this(null, lookupName);
    }

    public EjbConnector(Properties properties, String lookupName) {
        // Passes null for all three provider class names, leaving the choice to the factories.
        this(properties, lookupName, null, null, null);
    }

    /**
     * Constructs a connector for an EJB.
     * 
     * @param properties A set of properties used to construct an InitialContext.
     * @param lookupName The JNDI name of the EJB.
     * @param dataStreamProviderClassName
     *    The name of the {@link IDataStreamProvider} class.
     * @param carrierStreamProviderClassName
     *    The name of the {@link ICarrierStreamProvider} class.
     * @param coderRegistryProviderClassName
     *    The name of the coder registry provider class.
     */
    public EjbConnector(Properties properties, String lookupName,
                        String dataStreamProviderClassName, String carrierStreamProviderClassName,
                        String coderRegistryProviderClassName) {
        boolean enabled = countingEnabled;
        LOG.log(Level.INFO, messages[1], new Object[]{properties, lookupName, carrierStreamProviderClassName,
                coderRegistryProviderClassName});
        this.properties = properties;
        this.lookupName = lookupName;

        // The providers are built here, before any network work, so a bad class name fails at
        // construction rather than in start().
        dataStreamProvider = DataStreamProviderFactory.createDataStreamProvider(dataStreamProviderClassName);
        carrierStreamProvider = CarrierStreamProviderFactory.createCarrierStreamProvider(carrierStreamProviderClassName);
        coderRegistry = ClientCoderRegistryProviderFactory.createCoderRegistryProvider(coderRegistryProviderClassName)
                .getCoderRegistry();
        LOG.log(Level.INFO, messages[0]);

        if (requestCount != 0) {
            countingEnabled = !enabled;
        }
    }

    @Override
    public void start() throws ConnectorException {
        LOG.log(Level.INFO, messages[1]);
        // Creating the InitialContext
        InitialContext ic;
        try {
            // A new context is made on each start() and is not kept afterwards.
            ic = new InitialContext(properties);
        } catch (NamingException exc) {
            LOG.log(Level.SEVERE, messages[8], exc);
            throw new ConnectorException(messages[8], exc);
        }

        EjbContainerAdapterHome home;
        // Looking up the EJB home
        try {
            Object homeObject = ic.lookup(lookupName);
            Class homeType = homeClass;
            if (!countingEnabled) {
                if (homeType == null) {
                    homeType = EjbContainerAdapterHome.class;
                    homeClass = homeType;
                }
            }
            // RMI-IIOP stubs may not be castable directly, so narrow converts the lookup result;
            // it throws ClassCastException when the object does not match, which is why that
            // exception is caught next to NamingException.
            home = (EjbContainerAdapterHome) PortableRemoteObject.narrow(homeObject, homeType);
        } catch (ClassCastException exc) {
            LOG.log(Level.SEVERE, messages[9], exc);
            throw new ConnectorException(messages[9], exc);
        } catch (NamingException exc) {
            LOG.log(Level.SEVERE, messages[9], exc);
            throw new ConnectorException(messages[9], exc);
        }
        // narrow returns null when the lookup returned null, so this catches a name bound to
        // nothing usable.
        if (home == null) {
            throw new ConnectorException(messages[5]);
        }
        // Creating the EJB
        try {
            // Sets the field that sendRequests() and stop() rely on.
            containerAdapter = home.create();
        } catch (CreateException exc) {
            LOG.log(Level.SEVERE, messages[6], exc);
            throw new ConnectorException(messages[6], exc);
        } catch (RemoteException exc) {
            LOG.log(Level.SEVERE, messages[6], exc);
            throw new ConnectorException(messages[6], exc);
        }
        LOG.log(Level.INFO, messages[0]);
    }

    @Override
    public void stop() throws ConnectorException {
        LOG.log(Level.INFO, messages[1]);
        // Deleting the EJB
        try {
            // Ends the remote bean; the field keeps its now-removed reference.
            containerAdapter.remove();
        } catch (RemoteException exc) {
            LOG.log(Level.SEVERE, messages[4], exc);
            throw new ConnectorException(messages[4], exc);
        } catch (RemoveException exc) {
            LOG.log(Level.SEVERE, messages[4], exc);
            throw new ConnectorException(messages[4], exc);
        }
        LOG.log(Level.INFO, messages[0]);
    }

    @Override
    public Request[] sendRequests(Request[] requests) throws ConnectorException {
        boolean enabled = countingEnabled;
        LOG.log(Level.INFO, messages[1], requests);
        Request[] result;
        // Sending the requests
        try {
            // The encoding chain wraps outward: objects go to the data stream, then the carrier
            // stream, then an in-memory buffer.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            OutputStream carrierOutputStream = carrierStreamProvider.getCarrierOutputStream(baos);
            IDataOutputStream dataOutputStream = dataStreamProvider.getDataOutputStream(carrierOutputStream);
            IObjectOutputStream objectOutputStream = new UlcObjectOutputStream(dataOutputStream, coderRegistry);
            Request.writeRequests(requests, objectOutputStream);
            // Closing before toByteArray flushes every wrapped layer, so the array holds the
            // complete encoding.
            objectOutputStream.close();
            // One remote round trip per batch, however many requests it holds.
            byte[] response = containerAdapter.processRequests(baos.toByteArray());
            InputStream carrierInputStream = carrierStreamProvider.getCarrierInputStream(new ByteArrayInputStream(response));
            IDataInputStream dataInputStream = dataStreamProvider.getDataInputStream(carrierInputStream);
            IObjectInputStream objectInputStream = new UlcObjectInputStream(dataInputStream, coderRegistry);
            result = Request.readRequests(objectInputStream);
            objectInputStream.close();
            LOG.log(Level.INFO, messages[0], result);
        } catch (RemoteException exc) {
            LOG.log(Level.SEVERE, messages[2], exc);
            throw new ConnectorException(messages[2], exc);
        } catch (IOException exc) {
            LOG.log(Level.SEVERE, messages[3], exc);
            throw new ConnectorException(messages[3], exc);
        }
        // Uses the flag as read on entry, and counts only batches that completed, since both
        // failure paths throw before this point.
        if (enabled) {
            requestCount++;
        }
        return result;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
    }

    private static char[] stringToChars(String str) {
        char[] chars = str.toCharArray();
        // Only a one-character string is changed here; any other length is returned as its plain
        // character array.
        if (chars.length == 1) {
            chars[0] ^= 0x3f;
        }
        return chars;
    }

    // xor each character with a five-element repeating key
    private static String decodeString(char[] buffer) {
        // The key is picked by i % 5, so index 6 uses the same key as index 1; the decoded text is
        // interned before it is returned.
        for (int i = 0; i < buffer.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 8;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 23;
                    break;
                default:
                    key = 63;
                    break;
            }
            buffer[i] = (char) (buffer[i] ^ key);
        }
        return new String(buffer).intern();
    }

}
