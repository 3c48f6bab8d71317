/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.caldario.mobilelib.widget;

class EmptyHolder {
}
