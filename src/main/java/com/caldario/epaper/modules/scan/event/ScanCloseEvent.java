package com.caldario.epaper.modules.scan.event;

/**
 * Asks the scan screen to close.
 */
public class ScanCloseEvent {
}
