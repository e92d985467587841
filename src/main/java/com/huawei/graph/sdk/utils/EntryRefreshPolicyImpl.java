package com.huawei.graph.sdk.utils;

import com.opensymphony.oscache.base.CacheEntry;
import com.opensymphony.oscache.base.EntryRefreshPolicy;

class EntryRefreshPolicyImpl implements EntryRefreshPolicy {

    /**
     * The unique id for serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The update Frequency in seconds.
     */
    private long second;

    /**
     * Create a refresh policy.
     *
     * @param second the refresh frequency in seconds.
     *
     */
    EntryRefreshPolicyImpl(long second) {
        this.second = second;
    }

    /**
     * Implements the needsRefresh method from EntryRefreshPolicy interface.
     *
     * @see com.opensymphony.oscache.base.EntryRefreshPolicy#needsRefresh(com.opensymphony.oscache.base.CacheEntry)
     * @param cacheEntry the cache entry to refresh.
     * @return true if the current cache entry needs to be refreshed.
     */
    public boolean needsRefresh(CacheEntry cacheEntry) {
        // An entry is stale only once strictly more than second*1000 ms have passed since its last
        // update; with second = 60, an entry updated at t=0 is refreshed from t=60001 ms on.
        long now = System.currentTimeMillis();
        long time = cacheEntry.getLastUpdate() + (second*1000);
        return now > time;
    }
}
