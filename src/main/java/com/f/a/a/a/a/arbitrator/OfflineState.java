package com.f.a.a.a.a.arbitrator;

import a.a.a.a.l;

/**
 * The SM>> logs print these names, so renaming a constant changes log output.
 */
public enum OfflineState implements l {
    running,
    waittingResult,
    stopped,
}
