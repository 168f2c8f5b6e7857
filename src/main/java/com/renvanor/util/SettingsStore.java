/*
 * Holds the application settings as one lazily loaded SettingsType shared by all callers. The
 * settings are read first from a file in the user's home directory, then from a bundled default
 * XML, and written back as formatted XML. A shutdown hook and saveAsync both run the same
 * SaveTask. Loading and saving are synchronized on the class, so a save never runs during a first
 * load.
 */
package com.renvanor.util;

import com.renvanor.xml.settings.ObjectFactory;
import com.renvanor.xml.settings.SettingsType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

public final class SettingsStore {

    static {
        // Registered on first use of the class, so the settings are written on every normal JVM
        // exit after that.
        Runtime.getRuntime().addShutdownHook(new Thread(new SaveTask()));
    }

    /**
     * Cached after the first successful read and returned by later calls without touching the file
     * again.
     */
    private static SettingsType settings;


    public static synchronized SettingsType getSettings() {
        if (settings != null) {
            return settings;
        }

        File settingsFile = settingsFile();
        // A missing path or a directory skips straight to the bundled default.
        if (settingsFile.exists() && settingsFile.isFile()) {
            try {
                FileInputStream in = new FileInputStream(settingsFile);
                settings = read(in);
                return settings;
            } catch (Throwable e) {
                com.renvanor.log.InspectorLog.getInstance().log(e);
            }
        }

        try {
            // If the default also fails with a JAXBException, the error is logged and settings
            // stays null on a first load.
            InputStream in = Resources.openStream("swing-inspector-settings-default.xml");
            settings = read(in);
        } catch (JAXBException e) {
            com.renvanor.log.InspectorLog.getInstance().log(e);
        }
        return settings;
    }

    private static SettingsType read(InputStream in) throws JAXBException {
        try {
            JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
            Unmarshaller unmarshaller = context.createUnmarshaller();
            XMLInputFactory factory = XMLInputFactory.newFactory();
            // Turns off DTD and external entity processing in the StAX reader before the stream is
            // unmarshalled.
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            JAXBElement<SettingsType> element = (JAXBElement<SettingsType>) unmarshaller.unmarshal(factory.createXMLStreamReader(in));
            SettingsType value = element.getValue();
            return value;
        } catch (XMLStreamException e) {
            // Wraps stream-reader errors so callers deal only with JAXBException.
            throw new JAXBException(e);
        } finally {
            try {
                // The stream is always closed here, including for the FileInputStream opened by
                // getSettings.
                in.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Saves on a new thread so the caller does not wait for XML output and file IO.
     */
    public static void saveAsync() {
        new Thread(new SaveTask()).start();
    }

    static synchronized void save() {
        try {
            JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
            // getSettings may load the settings first. Because the class monitor is re-entrant,
            // this happens within the same lock.
            JAXBElement<SettingsType> container = new ObjectFactory().createSettings(getSettings());

            Marshaller marshaller = context.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.FALSE);
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            // The .swing-inspector directory is created on a first run; any failure is only logged.
            settingsFile().getParentFile().mkdirs();
            marshaller.marshal(container, settingsFile());
        } catch (Exception e) {
            com.renvanor.log.InspectorLog.getInstance().log(e);
        }
    }

    public static File settingsFile() {
        // The settings file lives under ".swing-inspector" in the user's home directory.
        return new File(System.getProperty("user.home"), ".swing-inspector/swing-inspector-settings.xml");
    }
}
