/*
 * Holds one process-wide forwarder for click events. Callers get the shared instance and install a
 * concrete IClickAgent with setClickAgent, and onEvent then passes each event to that agent.
 */
package com.norsanex.mutils;

import android.content.Context;

public class ClickAgentUtil implements IClickAgent {

    private ClickAgentUtil() {
    }

    private static volatile ClickAgentUtil singleton;

    public static ClickAgentUtil getInstance() {
        // The volatile field and second null check inside the lock let only one instance be
        // created when threads race.
        if (singleton == null) {
            synchronized (ClickAgentUtil.class) {
                if (singleton == null) {
                    singleton = new ClickAgentUtil();
                }
            }
        }
        return singleton;
    }

    private IClickAgent mClickAgent;

    public IClickAgent getClickAgent() {
        return mClickAgent;
    }


    public void setClickAgent(IClickAgent clickAgent) {
        mClickAgent = clickAgent;
    }

    @Override
    public void onEvent(Context mContext, String eventName) {
        // setClickAgent must be called first, since with no agent set this throws
        // NullPointerException.
        mClickAgent.onEvent(mContext, eventName);
    }


}
