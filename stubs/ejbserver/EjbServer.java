// Stand-in for the EJB server, not an EJB container: an RMI registry holding one home,
// whose adapters answer with the bytes they were sent.
package ejbserver;

import com.solvozo.container.ejb.shared.EjbContainerAdapter;
import com.solvozo.container.ejb.shared.EjbContainerAdapterHome;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;

public class EjbServer {

    public static void main(String[] args) throws Exception {
        start(args);
        Thread.currentThread().join();
    }

    public static void start(String... args) throws RemoteException {
        System.setProperty("java.rmi.server.hostname", "localhost");
        // Unlike an EJB container, remove here only unexports the adapter proxy, and each create
        // call exports a fresh adapter with no bean behind it.
        LocateRegistry.createRegistry(args.length > 0 ? Integer.parseInt(args[0]) : 1099).rebind(
                args.length > 1 ? args[1] : "EjbContainerAdapter", export(EjbContainerAdapterHome.class,
                (home, create, none) -> export(EjbContainerAdapter.class, (adapter, method, arguments) ->
                        method.getName().equals("remove")
                                ? UnicastRemoteObject.unexportObject((Remote) adapter, true) : arguments[0])));
    }

    private static Remote export(Class type, InvocationHandler handler) throws RemoteException {
        Remote object = (Remote) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
        UnicastRemoteObject.exportObject(object, 0);
        return object;
    }
}
