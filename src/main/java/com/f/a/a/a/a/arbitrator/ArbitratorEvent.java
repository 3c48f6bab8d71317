package com.f.a.a.a.a.arbitrator;

import a.a.a.a.d;

/**
 * Internal events for the arbitrator. Engines report through ExternalEvent2 instead.
 */
enum ArbitratorEvent implements d {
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
