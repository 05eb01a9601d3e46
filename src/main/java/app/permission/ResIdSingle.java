/*
 * Holds one fixed integer constant, resId, for shared use.
 */
package app.permission;

public final class ResIdSingle {

    public static final int resId = 2131755260;
}
