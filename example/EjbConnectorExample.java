/*
 * Command-line client: sets up an RMI registry JNDI context at the URL in the first argument,
 * hands the second argument to EjbConnector, sends one request named by the third argument, prints
 * each returned request, then stops.
 */
import com.solvozo.base.shared.internal.Request;
import com.solvozo.container.ejb.client.EjbConnector;

import java.util.Arrays;
import java.util.Properties;

import javax.naming.Context;

public class EjbConnectorExample {

    public static void main(String[] args) throws Exception {
        Properties properties = new Properties();
        properties.setProperty(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.rmi.registry.RegistryContextFactory");
        properties.setProperty(Context.PROVIDER_URL, args[0]);
        EjbConnector connector = new EjbConnector(properties, args[1]);
        connector.start();
        // With exactly three arguments the range 3..3 is empty, so the request carries no
        // arguments.
        Object[] arguments = Arrays.copyOfRange(args, 3, args.length, Object[].class);
        for (Request request : connector.sendRequests(new Request[]{new Request(args[2], arguments)})) {
            System.out.println(request);
        }
        connector.stop();
    }
}
