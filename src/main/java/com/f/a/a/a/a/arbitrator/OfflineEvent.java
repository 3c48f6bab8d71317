/*
 * Events that drive the OfflineEngine flow; error ends it from either running or waittingResult.
 */
package com.f.a.a.a.a.arbitrator;

import au.com.ds.ef.EventEnum;

public enum OfflineEvent implements EventEnum {
    error,
    getResult,
    gotResult,
}
