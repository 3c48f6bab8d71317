/*
 * States of the arbitrator flow; each entry action logs its state's name after "SM>>".
 */
package com.f.a.a.a.a.arbitrator;

import au.com.ds.ef.StateEnum;

public enum ArbitratorState implements StateEnum {
    privRunning,
    privRunning_ip_port2,
    httpRunning,
    waittingResult,
    privAndOfflineRunning,
    stopped,
}
