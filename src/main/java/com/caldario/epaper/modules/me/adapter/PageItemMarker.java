/*
 * An empty marker interface with no methods; implementing it only tags a type.
 */
package com.caldario.epaper.modules.me.adapter;

public interface PageItemMarker
{

}
