/*
 * Runnable that writes the current settings through SettingsStore.save.
 */
package com.renvanor.util;

final class SaveTask implements Runnable {

    @Override
    public final void run() {
        SettingsStore.save();
    }
}
