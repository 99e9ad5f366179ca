/*
 * Stand-in for Audience Network's Ad: the common type of the ads handed to the listeners. The app
 * only compares ads by identity, so it has no members.
 */
package com.facebook.ads;

public interface Ad {
}
