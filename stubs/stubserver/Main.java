/*
 * Stand-in backend (see BackendServer): starts the server for a manual run, prints the base URL to give the app
 * as "moka.server", and runs until stopped.
 */
package stubserver;

public class Main {

    public static void main(String[] a) throws Exception {
        BackendServer server = new BackendServer();
        System.out.println(server.start());
        Thread.currentThread().join();
    }
}
