/*
 * Direction of the last calendar page change. updateSlideDirection sets it, and slideCard uses it
 * and resets it to NO_SILDE.
 */
package com.obrotia.fragment;

enum SlideDirection {
    RIGHT, LEFT, NO_SILDE;
}
