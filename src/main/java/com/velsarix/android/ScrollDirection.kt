/*
 * Direction of a vertical scroll, up or down.
 */
package com.velsarix.android

enum class ScrollDirection { UP, DOWN }
