/*
 * Holds the package-scoped C2D_MESSAGE permission name as a constant string.
 */
package raldanix.cursodeshopify.cursodedropshipping;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "raldanix.cursodeshopify.cursodedropshipping.permission.C2D_MESSAGE";
    }
}
