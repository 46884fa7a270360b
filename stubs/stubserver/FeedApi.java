/*
 * Stand-in backend (see BackendServer): the endpoints of the video feed, interactions, discovery and profiles.
 */
package stubserver;

class FeedApi {

    static void register(BackendServer s) {
    }
}
