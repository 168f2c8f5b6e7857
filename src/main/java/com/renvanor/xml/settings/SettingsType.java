/*
 * Holds the whole settings document as a JAXB bean: the window layout, the chosen look and feel, a
 * set of on/off switches, the list of source locations and the source finder's options. JAXB binds
 * the fields directly in propOrder order, and ObjectFactory.createSettings wraps an instance as
 * the Settings root element for reading and writing.
 */
package com.renvanor.xml.settings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SettingsType", propOrder = {"mainWindow", "lookAndFeel", "hintEnabled",
        "soundEnabled", "autoUpdateComponentTree", "printStackTraceToStdOut", "redirectStdOut",
        "redirectStdErr", "sources", "sourceFinder"})
public class SettingsType {

    // There is no setter, so only JAXB fills mainWindow when it reads a document. On an instance
    // created with new, it stays null.
    @XmlElement(name = "main-window", required = true)
    protected MainWindowType mainWindow;
    // Absent means no look and feel was chosen.
    @XmlElement(name = "look-and-feel")
    protected String lookAndFeel;
    // If its element is absent, each boolean keeps the Java default of false, because JAXB leaves
    // the field untouched.
    @XmlElement(name = "hint-enabled")
    protected boolean hintEnabled;
    @XmlElement(name = "sound-enabled")
    protected boolean soundEnabled;
    @XmlElement(name = "auto-update-component-tree")
    protected boolean autoUpdateComponentTree;
    @XmlElement(name = "print-stack-trace-to-std-out")
    protected boolean printStackTraceToStdOut;
    @XmlElement(name = "redirect-std-out")
    protected boolean redirectStdOut;
    @XmlElement(name = "redirect-std-err")
    protected boolean redirectStdErr;
    // Without @XmlElement the element name is the field name, and the field is null when the
    // document has no such element.
    protected SourcesType sources;
    @XmlElement(name = "source-finder")
    protected SourceFinderType sourceFinder;

    public MainWindowType getMainWindow() {
        return mainWindow;
    }

    public String getLookAndFeel() {
        return lookAndFeel;
    }

    public void setLookAndFeel(String value) {
        lookAndFeel = value;
    }

    public boolean isHintEnabled() {
        return hintEnabled;
    }

    public void setHintEnabled(boolean value) {
        hintEnabled = value;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean value) {
        soundEnabled = value;
    }

    public boolean isAutoUpdateComponentTree() {
        return autoUpdateComponentTree;
    }

    public void setAutoUpdateComponentTree(boolean value) {
        autoUpdateComponentTree = value;
    }

    public boolean isPrintStackTraceToStdOut() {
        return printStackTraceToStdOut;
    }

    public void setPrintStackTraceToStdOut(boolean value) {
        printStackTraceToStdOut = value;
    }

    public boolean isRedirectStdOut() {
        return redirectStdOut;
    }

    public void setRedirectStdOut(boolean value) {
        redirectStdOut = value;
    }

    public boolean isRedirectStdErr() {
        return redirectStdErr;
    }

    public void setRedirectStdErr(boolean value) {
        redirectStdErr = value;
    }

    public SourcesType getSources() {
        return sources;
    }

    public void setSources(SourcesType value) {
        sources = value;
    }

    // The result is null when the document has no source-finder element, so callers check it
    // before use.
    public SourceFinderType getSourceFinder() {
        return sourceFinder;
    }

    public void setSourceFinder(SourceFinderType value) {
        sourceFinder = value;
    }

}
