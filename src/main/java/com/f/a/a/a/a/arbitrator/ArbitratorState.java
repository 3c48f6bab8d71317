package com.f.a.a.a.a.arbitrator;

import a.a.a.a.l;

/**
 * The SM>> logs print these names, so renaming a constant changes log output.
 */
public enum ArbitratorState implements l {
    privRunning,
    privRunning_ip_port2,
    httpRunning,
    waittingResult,
    privAndOfflineRunning,
    stopped,
}
