/*
 * A named call with positional arguments, plus its binary batch format. writeRequests and
 * readRequests mirror each other exactly, so bytes written by one decode through the other when
 * both sides use the same coders. The constructor stores the caller's array itself.
 */
package com.solvozo.base.shared.internal;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;

import java.io.IOException;
import java.util.Arrays;

public class Request {

    private final String name;
    private final Object[] arguments;

    public Request(String name, Object[] arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    /**
     * The layout is the request count, then for each request its name, its argument count and each
     * tagged argument. For example, setText("Hello", 42) followed by dispose() gives 2, setText,
     * 2, two tagged values, dispose, 0.
     */
    public static void writeRequests(Request[] requests, IObjectOutputStream out) throws IOException {
        out.writeInt(requests.length);
        for (Request request : requests) {
            out.writeUTF(request.name);
            out.writeInt(request.arguments.length);
            for (Object argument : request.arguments) {
                out.writeObject(argument);
            }
        }
    }

    public static Request[] readRequests(IObjectInputStream in) throws IOException {
        Request[] requests = new Request[in.readInt()];
        for (int i = 0; i < requests.length; i++) {
            String name = in.readUTF();
            Object[] arguments = new Object[in.readInt()];
            for (int j = 0; j < arguments.length; j++) {
                arguments[j] = in.readObject();
            }
            requests[i] = new Request(name, arguments);
        }
        return requests;
    }

    @Override
    public String toString() {
        // For example, setText with Hello and 42 prints as setText[Hello, 42].
        return name + Arrays.toString(arguments);
    }
}
