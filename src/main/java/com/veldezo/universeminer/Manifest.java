package com.veldezo.universeminer;

public final class Manifest {
    
    /**
     * Holds the package's permission name strings, one constant per permission.
     */
    public static final class permission {
        /**
         * The permission name for receiving GCM message
         */
        public static final java.lang.String C2D_MESSAGE = "com.veldezo.universeminer.permission.C2D_MESSAGE";
    }
}
