/*
 * Provides a static init hook that takes an Android context and does nothing.
 */
package com.zenbevio.gb;

import android.content.Context;

public class ExitHelper {
    public static void init(Context context){
    }

}
