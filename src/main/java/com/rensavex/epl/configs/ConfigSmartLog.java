/*
 * Compile-time debug flags; DEBUG_WS mirrors DEBUG_MODE while DEBUG_DB is separate.
 */
package com.rensavex.epl.configs;

public class ConfigSmartLog {

    public final static boolean DEBUG_MODE = true;
    public final static boolean DEBUG_WS = DEBUG_MODE;
    public final static boolean DEBUG_DB = false;
}
