/*
 * Singleton that holds the current effect configuration and moves it into native code. loadConfig
 * either parses JSON into a pending ModuleSet or marks the state invalid. refresh, called
 * repeatedly, applies those changes: it releases the old loader, builds a new one, loads one batch
 * per call and applies the enabled flag once loading is done. The pending, invalid and loader
 * fields are changed under the INSTANCE lock.
 */
package com.brivivo.wtsdk.effect;

import android.text.TextUtils;

import org.json.JSONObject;

public final class EffectManager extends EffectBase {

    public static final EffectManager INSTANCE = new EffectManager();

    private EffectLoader loader;
    /**
     * Set when the configuration is empty or fails to parse. The next refresh then releases and
     * drops the loader.
     */
    private boolean invalid;
    private boolean enabled;
    private ModuleSet pending;

    private EffectManager() {
        super(ALGORITHM_EFFECT, VARIANT_EFFECT);
        pending = null;
        enabled = false;
        loader = null;
        invalid = false;
    }

    /**
     * Invalidation is handled before a new pending set, and a new set releases the loader it
     * replaces. A config given to loadConfig takes effect on the next call.
     */
    public static void refresh() {
        synchronized (INSTANCE) {
            if (INSTANCE.invalid) {
                if (INSTANCE.loader != null) {
                    INSTANCE.loader.release();
                }
                INSTANCE.loader = null;
                INSTANCE.invalid = false;
            }

            if (INSTANCE.pending != null) {
                if (INSTANCE.loader != null) {
                    INSTANCE.loader.release();
                }
                INSTANCE.loader = new EffectLoader(INSTANCE.pending);
                INSTANCE.pending = null;
            }
        }

        if (INSTANCE.loader != null && !INSTANCE.loader.isFinished()) {
            INSTANCE.loader.loadBatch();
        }

        // This runs on every refresh after loading finishes. So a value from setPreloadEnabled
        // reaches native code on the next call.
        if (INSTANCE.loader != null && INSTANCE.loader.isFinished()) {
            INSTANCE.setEnabled(INSTANCE.enabled);
        }
    }

    public static void loadConfig(String json, String basePath) {
        synchronized (INSTANCE) {
            // Null, "" and "{}" all clear the configuration.
            if (TextUtils.isEmpty(json) || "{}".equals(json)) {
                INSTANCE.enabled = false;
                INSTANCE.invalid = true;
                INSTANCE.pending = null;
                return;
            }

            INSTANCE.invalid = false;
            // Any missing or mistyped key, including one in a nested module or photo, discards the
            // whole set and marks the state invalid.
            try {
                INSTANCE.pending = new ModuleSet(new JSONObject(json), basePath);
            } catch (Exception ex) {
                ex.printStackTrace();
                INSTANCE.pending = null;
                INSTANCE.invalid = true;
                INSTANCE.enabled = false;
            }
        }
    }

    public static void setPreloadEnabled(boolean enabled) {
        INSTANCE.enabled = enabled;
    }
}
