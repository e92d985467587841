package com.huawei.graph.sdk.utils;

import com.opensymphony.oscache.base.NeedsRefreshException;
import com.opensymphony.oscache.general.GeneralCacheAdministrator;

/**
 * A process-wide cache whose entries go stale after a fixed time.
 */
public class OSCacheUtils {
    /**
     * Seconds an entry stays fresh; an IAM token is valid for 24 hours.
     */
    private static final long EXPIRE_SECONDS = 12 * 60 * 60L;

    /**
     * There is one administrator per class loader, shared by every caller.
     */
    private static final GeneralCacheAdministrator ADMIN = new GeneralCacheAdministrator();

    /**
     * Returns the entry, or null when it is missing or stale.
     */
    public static Object getFromCache(String key) {
        try {
            return ADMIN.getFromCache(key);
        } catch (NeedsRefreshException e) {
            // The administrator holds an update lock for a stale key. Cancelling it keeps other
            // threads asking for the same key from blocking.
            ADMIN.cancelUpdate(key);
            return null;
        }
    }

    public static void putToCache(String key, Object value) {
        // Each put restarts the freshness window of 43200 seconds.
        ADMIN.putInCache(key, value, new EntryRefreshPolicyImpl(EXPIRE_SECONDS));
    }
}
