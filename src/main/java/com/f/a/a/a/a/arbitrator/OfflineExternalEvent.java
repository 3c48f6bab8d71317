/*
 * Requests other components pass to OfflineEngine.handleExternalEvent; eGetResult moves it to
 * waiting for the result.
 */
package com.f.a.a.a.a.arbitrator;

public enum OfflineExternalEvent {
    eGetResult,
}
