/*
 * Two public compile-time string constants, ADMOD_KEY and SENDER_ID, for callers.
 */
package com.rensavex.epl.configs;

public class ConstantKeyAds {

    public final static String ADMOD_KEY = "YOUR_ADMOB_AD_UNIT_ID";

    public final static String SENDER_ID = "YOUR_GCM_SENDER_ID";

}
