/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): an error reported to Player.EventListener.onPlayerError. */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    /**
     * Public here, with no type; the library creates these only internally and records a type.
     */
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
