/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.caldario.epaper.modules.msg.adapter;

class EmptyPlaceholder {
}
