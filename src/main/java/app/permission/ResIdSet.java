/*
 * Holds two fixed integer constants, firstId and secondId, for shared use.
 */
package app.permission;

public final class ResIdSet {

    public static final int firstId = 2131427874;
    public static final int secondId = 2131427875;
}
