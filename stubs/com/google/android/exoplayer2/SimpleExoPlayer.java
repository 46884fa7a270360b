/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): a player that
 * decodes and renders nothing. It keeps what the app hands it (the prepared source and its items, playWhenReady,
 * repeat mode, playback parameters, position, listeners), goes IDLE -> BUFFERING -> READY after prepare, moves its
 * position with the clock while playing (times the speed), loops or moves on to the next item at the end of an item
 * whose duration is known (onPositionDiscontinuity + onTracksChanged), and goes to ENDED after the last one.
 * Every listener call is posted to the main Looper. */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer {

    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();
    }

    /** One played item: an ExtractorMediaSource, or another source the stand-in cannot look into. */
    private static final class Item {
        final MediaSource source;
        final long durationMs;

        Item(MediaSource source, long durationMs) {
            this.source = source;
            this.durationMs = durationMs;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private final List<Item> items = new ArrayList<>();

    private MediaSource mediaSource;
    private boolean loopForever;
    private Timeline timeline = Timeline.EMPTY;
    private int state = Player.STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = Player.REPEAT_MODE_OFF;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private int itemIndex;
    /** Position in the current item at clockMs. */
    private long positionMs;
    private long clockMs;

    private final Runnable readyRunnable = new Runnable() {
        @Override
        public void run() {
            onPrepared();
        }
    };

    private final Runnable endOfItemRunnable = new Runnable() {
        @Override
        public void run() {
            onEndOfItem();
        }
    };

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.addIfAbsent(listener);
    }

    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    public synchronized void prepare(MediaSource source) {
        handler.removeCallbacks(readyRunnable);
        handler.removeCallbacks(endOfItemRunnable);
        mediaSource = source;
        items.clear();
        loopForever = false;
        addItems(source, items);
        itemIndex = 0;
        positionMs = 0;
        clockMs = now();
        timeline = new Timeline(items.size());
        final Timeline newTimeline = timeline;
        post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener l : listeners) {
                    l.onTimelineChanged(newTimeline, null);
                }
                for (Player.EventListener l : listeners) {
                    l.onLoadingChanged(true);
                }
            }
        });
        setState(Player.STATE_BUFFERING);
        handler.post(readyRunnable);
    }

    /** Flattens the source into played items; a LoopingMediaSource without a count makes the whole list loop. */
    private void addItems(MediaSource source, List<Item> out) {
        if (source instanceof LoopingMediaSource) {
            LoopingMediaSource looping = (LoopingMediaSource) source;
            if (looping.getLoopCount() == Integer.MAX_VALUE) {
                loopForever = true;
                addItems(looping.getChildSource(), out);
            } else {
                for (int i = 0; i < looping.getLoopCount(); i++) {
                    addItems(looping.getChildSource(), out);
                }
            }
        } else if (source instanceof ConcatenatingMediaSource) {
            for (MediaSource child : ((ConcatenatingMediaSource) source).getMediaSources()) {
                addItems(child, out);
            }
        } else if (source instanceof ExtractorMediaSource) {
            out.add(new Item(source, ((ExtractorMediaSource) source).getDurationMs()));
        } else {
            // Unknown duration: such an item never ends here, so playback never moves on from it,
            // unlike the library, which plays every source to its end.
            out.add(new Item(source, C.TIME_UNSET));
        }
    }

    private void onPrepared() {
        IOException error = null;
        synchronized (this) {
            if (state != Player.STATE_BUFFERING) {
                return;
            }
            if (!items.isEmpty() && items.get(itemIndex).source instanceof ExtractorMediaSource) {
                error = ((ExtractorMediaSource) items.get(itemIndex).source).checkLoad();
            }
        }
        if (error != null) {
            final ExoPlaybackException playbackException = new ExoPlaybackException(error);
            post(new Runnable() {
                @Override
                public void run() {
                    for (Player.EventListener l : listeners) {
                        l.onPlayerError(playbackException);
                    }
                }
            });
            synchronized (this) {
                setState(Player.STATE_IDLE);
            }
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener l : listeners) {
                    // Always empty track groups and selections here, where the library reports the
                    // tracks it found in the source.
                    l.onTracksChanged(TrackGroupArray.EMPTY, new TrackSelectionArray());
                }
                for (Player.EventListener l : listeners) {
                    l.onLoadingChanged(false);
                }
            }
        });
        synchronized (this) {
            clockMs = now();
            setState(Player.STATE_READY);
            reschedule();
        }
        post(new Runnable() {
            @Override
            public void run() {
                // Only the first-frame call is made; onVideoSizeChanged is never called here,
                // unlike the library, which reports the size of the decoded video.
                for (VideoListener l : videoListeners) {
                    l.onRenderedFirstFrame();
                }
            }
        });
    }

    private void onEndOfItem() {
        synchronized (this) {
            if (!isAdvancing()) {
                return;
            }
            if (repeatMode == Player.REPEAT_MODE_ONE) {
                // same item again
            } else if (itemIndex + 1 < items.size()) {
                itemIndex++;
            } else if (loopForever || repeatMode == Player.REPEAT_MODE_ALL) {
                itemIndex = 0;
            } else {
                syncPosition();
                setState(Player.STATE_ENDED);
                return;
            }
            positionMs = 0;
            clockMs = now();
            reschedule();
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener l : listeners) {
                    l.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_PERIOD_TRANSITION);
                }
                for (Player.EventListener l : listeners) {
                    l.onTracksChanged(TrackGroupArray.EMPTY, new TrackSelectionArray());
                }
            }
        });
    }

    public synchronized void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        syncPosition();
        this.playWhenReady = playWhenReady;
        notifyPlayerState();
        reschedule();
    }

    public synchronized boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public synchronized void seekTo(long positionMs) {
        long duration = getDuration();
        if (duration != C.TIME_UNSET && positionMs > duration) {
            positionMs = duration;
        }
        this.positionMs = Math.max(0, positionMs);
        clockMs = now();
        if (state == Player.STATE_ENDED) {
            setState(Player.STATE_READY);
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener l : listeners) {
                    l.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_SEEK);
                }
                for (Player.EventListener l : listeners) {
                    l.onSeekProcessed();
                }
            }
        });
        reschedule();
    }

    public synchronized void stop() {
        syncPosition();
        handler.removeCallbacks(readyRunnable);
        handler.removeCallbacks(endOfItemRunnable);
        setState(Player.STATE_IDLE);
    }

    public synchronized void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        videoListeners.clear();
        syncPosition();
        state = Player.STATE_IDLE;
        if (mediaSource != null) {
            mediaSource.releaseSource();
            mediaSource = null;
        }
    }

    public synchronized void setRepeatMode(final int repeatMode) {
        if (this.repeatMode == repeatMode) {
            return;
        }
        this.repeatMode = repeatMode;
        post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener l : listeners) {
                    l.onRepeatModeChanged(repeatMode);
                }
            }
        });
    }

    public synchronized void setPlaybackParameters(PlaybackParameters playbackParameters) {
        syncPosition();
        final PlaybackParameters parameters = playbackParameters == null ? PlaybackParameters.DEFAULT : playbackParameters;
        this.playbackParameters = parameters;
        post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener l : listeners) {
                    l.onPlaybackParametersChanged(parameters);
                }
            }
        });
        reschedule();
    }

    public synchronized long getCurrentPosition() {
        long position = positionMs;
        if (isAdvancing()) {
            position += (long) ((now() - clockMs) * playbackParameters.speed);
        }
        long duration = getDuration();
        return duration == C.TIME_UNSET ? position : Math.min(position, duration);
    }

    /** Duration of the current item in ms, or C.TIME_UNSET if not known. */
    public synchronized long getDuration() {
        return items.isEmpty() ? C.TIME_UNSET : items.get(itemIndex).durationMs;
    }

    public synchronized Timeline getCurrentTimeline() {
        return timeline;
    }

    private boolean isAdvancing() {
        return playWhenReady && state == Player.STATE_READY;
    }

    private void syncPosition() {
        positionMs = getCurrentPosition();
        clockMs = now();
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        syncPosition();
        state = newState;
        notifyPlayerState();
    }

    private void notifyPlayerState() {
        final boolean p = playWhenReady;
        final int s = state;
        post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener l : listeners) {
                    l.onPlayerStateChanged(p, s);
                }
            }
        });
    }

    /** Schedules the end of the current item when it is playing and its duration is known. */
    private void reschedule() {
        handler.removeCallbacks(endOfItemRunnable);
        long duration = getDuration();
        if (!isAdvancing() || duration <= 0) {
            return;
        }
        float speed = playbackParameters.speed > 0 ? playbackParameters.speed : 1f;
        long delay = (long) Math.ceil((duration - positionMs) / speed);
        handler.postDelayed(endOfItemRunnable, Math.max(0, delay));
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private static long now() {
        return SystemClock.elapsedRealtime();
    }
}
