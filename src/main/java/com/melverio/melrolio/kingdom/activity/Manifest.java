/*
 * Exposes one permission name as a compile-time string constant for other code.
 */
package com.melverio.melrolio.kingdom.activity;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.melrolio.kingdom.activity.permission.C2D_MESSAGE";
    }
}
