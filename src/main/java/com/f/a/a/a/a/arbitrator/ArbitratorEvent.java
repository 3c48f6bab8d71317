package com.f.a.a.a.a.arbitrator;

import au.com.ds.ef.EventEnum;

/**
 * Internal events for the arbitrator. Engines report through ArbitratorExternalEvent instead.
 */
enum ArbitratorEvent implements EventEnum {
    stop,
    privDNSErr, privConnErr, privErr, contentError,
    privErr2, httpErr,
    gotOnlineResult,
    gotOfflineResult,
    gotResult,
    offlineErr,
    offlineAndOnlineAllError,
    voiceError,
}
