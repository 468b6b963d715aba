/*
 * Exposes one custom permission name as a constant string for lookup.
 */
package com.daltebex.simonscatrunner;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.daltebex.simonscatrunner.permission.C2D_MESSAGE";
    }
}
