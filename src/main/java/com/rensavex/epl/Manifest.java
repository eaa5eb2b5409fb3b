/*
 * Exposes the C2D_MESSAGE permission name as a constant string for code to use.
 */
package com.rensavex.epl;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "fruity.pt.epl.permission.C2D_MESSAGE";
    }
}
