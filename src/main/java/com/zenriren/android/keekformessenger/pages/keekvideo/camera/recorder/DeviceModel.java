/*
 * Identifies the handset from Build.MODEL by matching it against one regular expression per
 * constant. Constants are checked in declaration order, and the first full match wins. Constants
 * declared without an argument use their own name as the pattern, so they match only that exact
 * normalized model name.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder;

import android.os.Build;

import java.util.regex.Pattern;

public enum DeviceModel {
    HTC_Wildfire,
    Desire_HD,
    MotoA953,
    HTC_Incredible_S,
    GT_I9000x("GT_I9000.*"),
    GT_I9003x("GT_I9003.*"),
    HTC_Legend,
    GT_P7510,
    GT_P1000x("GT_P1000.*"),
    HTC_A510x("HTC_A510.*"),
    SGH_I727R,
    GT_I9100x("GT_I9100.*"),
    LG_P500,
    ST23x("ST23.*"),
    OT9xx("OT9.*"),
    OT_9xx("OT_9.*"),
    A75,
    ZTE_U_V857,
    KFTT,
    Nexus_7,
    GALAXYS4("(GT_I950.*)|(SHV_E300.*)|(SGH_(I337|M919|N045).*)|(SCH_(I545|R970|I959).*)|SPH_L720.*|SC_04E.*|SAMSUNG_SGH_I337.*"),
    GALAXYS4_ACTIVE("(GT_I9295)|(SGH_I537)"),
    GALAXYNOTE3("SM_N900.*"),
    SONY_XPERIA("(LT.*)|(XPERIA.*)"),
    UNDEFINED;

    private static final Pattern NON_ALPHANUMERIC = Pattern.compile("[^a-zA-Z0-9]", Pattern.CASE_INSENSITIVE);
    public final String pattern;

    private DeviceModel() {
        this.pattern = name();
    }

    private DeviceModel(String pattern) {
        this.pattern = pattern;
    }

    public static DeviceModel detect() {
        DeviceModel result = UNDEFINED;
        try {
            // Each character other than a letter or digit becomes _, so GT-I9000 becomes GT_I9000
            // and matches GT_I9000x. A model that matches nothing yields UNDEFINED.
            String model = NON_ALPHANUMERIC.matcher(Build.MODEL).replaceAll("_");
            for (DeviceModel m : DeviceModel.values()) {
                if (model.matches(m.pattern))
                    return m;
            }
        } catch (IllegalArgumentException e) {
            result = UNDEFINED;
        }

        return result;

    }
}
