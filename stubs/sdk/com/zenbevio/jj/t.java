// Stand-in for an outside SDK entry point that AndroidLauncher calls before super.onCreate.
// The real code is not part of this project and can't be had; this stand-in does nothing.
package com.zenbevio.jj;

import android.content.Context;

public class t {

    public static void r(Context context) {
    }
}
