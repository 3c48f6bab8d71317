package com.f.a.a.a.a.arbitrator;

/**
 * Passed to Arbitrator.instance.handleExternalEvent by the engines, with details under "error" or
 * "result".
 */
public enum ArbitratorExternalEvent {
    //for private protocol
    exOnlinePrivError_dns,
    exOnlinePrivError_conn,
    exOnlinePrivError_other,

    //for voice source.
    exVoiceSourceError,
    exVoiceSourceEnd,

    //for http protocol
    exOnlineHttpError,
    exOnlineHttpResult,

    exStop,

    exOnlinePrivResult,
    exVoiceData,

    //for offline
    exOfflineResult,
    exOfflineError,
}
