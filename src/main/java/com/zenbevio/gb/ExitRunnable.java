/*
 * A runnable that ends the Java process with exit status zero when run.
 */
package com.zenbevio.gb;

final class ExitRunnable implements Runnable {
    @Override
    public void run() {
        System.exit(0);
    }
}
