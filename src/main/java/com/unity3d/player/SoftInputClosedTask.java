/*
 * Handles soft input on a UnityPlayer: it either calls UnityPlayer.access$22800 or passes the
 * input string to native code, then tells native code the soft input closed when the state is 1.
 */
package com.unity3d.player;

final class SoftInputClosedTask extends UnityPlayer.c {
    final UnityPlayer owner;

    final boolean closeSoftInput;

    final String inputString;

    final int softInputState;

    SoftInputClosedTask(UnityPlayer ownerPlayer, boolean closeSoftInput, String inputString, int softInputState) {
        // Because the base class is an inner class of UnityPlayer, ownerPlayer is its enclosing
        // instance.
        ownerPlayer.super((byte)0);
        this.owner = ownerPlayer;
        this.closeSoftInput = closeSoftInput;
        this.inputString = inputString;
        this.softInputState = softInputState;
    }

    @Override
    public final void a() {
        if (closeSoftInput) {
            UnityPlayer.access$22800(owner);
        } else if (inputString != null) {
            owner.nativeSetInputString(inputString);
        }
        // This check does not depend on the branch above, so state 1 always reports the closure.
        if (softInputState == 1) {
            owner.nativeSoftInputClosed();
        }
    }
}
