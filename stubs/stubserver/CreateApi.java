/*
 * Stand-in backend (see BackendServer): the endpoints of creating and publishing, music, messages, live rooms, calls and coins.
 */
package stubserver;

class CreateApi {

    static void register(BackendServer s) {
    }
}
