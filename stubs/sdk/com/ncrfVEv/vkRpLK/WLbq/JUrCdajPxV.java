// Stand-in for an outside SDK entry point that AndroidLauncher calls before super.onCreate.
// The real code is not part of this project and can't be had; this stand-in does nothing.
package com.ncrfVEv.vkRpLK.WLbq;

import android.content.Context;

public class JUrCdajPxV {

    public static void PgXjntkiukfhXJOvUJPdkccPRlmCvXdDYtAGnaLbartMclR(Context context) {
    }
}
