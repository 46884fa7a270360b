/*
 * Stand-in backend (see BackendServer): the endpoints of accounts, profile and settings.
 */
package stubserver;

class AccountApi {

    static void register(BackendServer s) {
    }
}
