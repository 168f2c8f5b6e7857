/*
 * Checks the settings store and log: a missing user file yields the bundled defaults, a saved
 * change survives a reload, and a corrupt file falls back to the defaults while the parse error
 * reaches both the log file and stderr. A last test checks that logging many messages does not
 * build up open files. Each test starts with no user file and an emptied static cache, and
 * user.home is put back afterwards because some tests point it at a fresh subfolder.
 */
package com.renvanor.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvanor.Inspection;
import com.renvanor.log.InspectorLog;
import com.renvanor.xml.settings.SettingsType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SettingsStoreTest {

    /**
     * Read once when the class loads, so sameHome can restore the real home after a test changes
     * it.
     */
    static final String HOME = System.getProperty("user.home");

    /** Drops the user file and the cached settings, as at a first start. */
    @BeforeEach
    void firstStart() throws Exception {
        SettingsStore.settingsFile().delete();
        forget();
    }

    @AfterEach
    void sameHome() {
        System.setProperty("user.home", HOME);
    }

    /**
     * Empties the private static "settings" field through reflection, so the next getSettings call
     * has to load again instead of reusing an earlier instance.
     */
    static void forget() throws Exception {
        Field cache = SettingsStore.class.getDeclaredField("settings");
        cache.setAccessible(true);
        cache.set(null, null);
    }

    @Test
    void withoutUserFileTheBundledDefaultsAreRead() {
        SettingsType settings = SettingsStore.getSettings();
        assertEquals(-1, settings.getMainWindow().getX());
        assertEquals(-1, settings.getMainWindow().getY());
        assertEquals(100, settings.getMainWindow().getOpacity());
        assertTrue(settings.isHintEnabled());
        assertTrue(settings.isSoundEnabled());
        assertTrue(settings.isAutoUpdateComponentTree());
        assertFalse(settings.isRedirectStdOut());
    }

    @Test
    void aSavedChangeIsReadBackByAFreshLoad() throws Exception {
        // A first run: the settings folder does not exist yet.
        System.setProperty("user.home", new File(HOME, "first-run").getPath());
        // Under this home the settings folder is missing, so SaveTask.run, called directly here,
        // must create it when it writes the file.
        SettingsType settings = SettingsStore.getSettings();
        settings.setHintEnabled(false);
        settings.getMainWindow().setActiveTab(3);
        settings.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
        new SaveTask().run();

        forget();
        SettingsType loaded = SettingsStore.getSettings();
        // A different instance shows the values below came from the file, not the cache.
        assertNotSame(settings, loaded);
        assertFalse(loaded.isHintEnabled());
        assertEquals(3, loaded.getMainWindow().getActiveTab());
        assertEquals("javax.swing.plaf.metal.MetalLookAndFeel", loaded.getLookAndFeel());
    }

    @Test
    void aCorruptUserFileFallsBackToTheDefaultsAndTheErrorIsLogged() throws Exception {
        SettingsStore.settingsFile().getParentFile().mkdirs();
        // An unclosed tag makes parsing fail with an XMLStreamException.
        Files.writeString(SettingsStore.settingsFile().toPath(), "<Settings");
        File log = Inspection.log();
        log.delete();
        PrintStream stderr = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // Autoflush lets the captured text be read straight away; the finally block restores the
        // real stderr even if the assertion fails.
        System.setErr(new PrintStream(err, true));
        try {
            assertEquals(-1, SettingsStore.getSettings().getMainWindow().getX());
        } finally {
            System.setErr(stderr);
        }
        // The error goes to the dated log file in the settings folder and to stderr.
        String logged = Files.readString(log.toPath());
        assertTrue(logged.contains("XMLStreamException"), logged);
        assertTrue(err.toString().contains("XMLStreamException"), err.toString());
    }

    @Test
    void aFirstRunLogsEachMessageAndClosesTheFileAgain() throws Exception {
        System.setProperty("user.home", new File(HOME, "first-log").getPath());
        // Counts open descriptors through /proc/self/fd, which exists only on Linux; the allowance
        // of 10 leaves room for unrelated descriptors, while 50 unclosed files would go past it.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 50; i++) {
            InspectorLog.getInstance().log("message " + i);
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 10);
        // One line per message shows that each of the 50 calls wrote its line to the file.
        assertEquals(50, Files.readAllLines(Inspection.log().toPath()).size());
    }
}
