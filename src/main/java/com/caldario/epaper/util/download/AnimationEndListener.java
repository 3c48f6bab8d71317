package com.caldario.epaper.util.download;

/**
 * Listener a ProgressCircle keeps for the end of its animation (stored only).
 */
public interface AnimationEndListener
{
}
