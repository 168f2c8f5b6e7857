package com.renvanor.plaf.basic;

import com.renvanor.plaf.ExpressionViewerUI;
import com.renvanor.xml.expression.ExpressionType;
import com.renvanor.xml.expression.ExpressionsType;
import com.renvanor.xml.expression.ObjectFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.script.ScriptContext;
import javax.script.SimpleScriptContext;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.ComponentUI;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

/**
 * Basic component UI implementation for the expression viewer.
 * 
 */
public class BasicExpressionViewerUI extends ExpressionViewerUI 
                                     implements PropertyChangeListener, 
                                                TableModelListener {
    
    // INSTANCE FIELDS -----------------------------------------------------------------------------------------------
    
    /**
     * Shutdown hook, registered while this UI is installed.
     */ 
    private Thread shutdownHook = new ExpressionEvalThread(this);
    
    /**
     * Table which provides a view onto the user's expressions list.
     */ 
    com.renvanor.expression.ExpressionTable table;
    
    /**
     * Toolbar for adding/removing expressions.
     */ 
    private JComponent toolBar;
    
    /**
     * This UI's view.
     */ 
    protected com.renvanor.expression.ExpressionViewer view;
    
    /**
     * Expressions list model.
     */ 
    private ExpressionTableModel model;
    
    /**
     * Card layout holding the expression results (object property sheet).
     */ 
    private JPanel cards;
    
    /**
     * Expression result viewer: typically this is a stack trace.
     */ 
    private JTextArea stackTraceArea;
    
    /**
     * Expression result viewer: object properties sheet.
     */ 
    private com.renvanor.prop.PropertiesTreeTable propertiesEditor;
    
    /**
     * Tool bar action, initially disabled.
     */ 
    DeleteExpressionAction deleteAction;
    
    /**
     * Asynchronous thread pool executor service for evaluating the user's expressions.
     */ 
    private ExecutorService executor;
    
    
    // INSTANCE METHODS ----------------------------------------------------------------------------------------------
    
    /**
     * Assembles the UI components.
     * 
     * @param c  expression viewer
     */
    public void installUI(JComponent c) {
        // The view must be set before getTable(), because building the model reads the view's
        // expression list.
        view = (com.renvanor.expression.ExpressionViewer)c;
        view.setToolTipText(i18n.Labels.getString("BasicExpressionViewerUI.4")); //$NON-NLS-1$
        view.setLayout(new BorderLayout());
        JTable table = getTable();
        table.setRowMargin(0);
        // Created once per delegate and reused if the UI is installed again.
        if (toolBar == null)
            toolBar = createToolBar();
        JPanel top = new JPanel(new BorderLayout());
        top.add(toolBar, BorderLayout.NORTH);
        top.add(new JScrollPane(table));
        cards = new JPanel(new CardLayout());
        JSplitPane splitter = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, cards);
        splitter.setDividerLocation(320);
        view.add(splitter);
        view.addPropertyChangeListener(this);
        getModel().addTableModelListener(this);
        getTable().getSelectionModel().addListSelectionListener(
                new ExpressionSelectionListener(this));
        try {
            File expressionsFile = getExpressionsFile();
            // Any failure reading the user's file, malformed XML included, falls back to the
            // bundled defaults; a failure there becomes a RuntimeException and the shutdown hook
            // is not registered.
            if (expressionsFile.exists() && !expressionsFile.isDirectory()) {
                try {
                    loadExpressions(new FileInputStream(expressionsFile));
                } catch (Throwable t) {
                    loadDefaultExpressions();
                }
            } else {
                loadDefaultExpressions();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // A reinstalled UI (skin change) evaluates the list for the component still current.
        if (view.getCurrent() != null)
            propertyChange(new PropertyChangeEvent(view, "current", null, view.getCurrent())); //$NON-NLS-1$
        // Registered last, so it exists only after a successful load; adding the same hook twice
        // throws IllegalArgumentException, so each install needs a matching uninstall.
        Runtime.getRuntime().addShutdownHook(shutdownHook);
    }
    
    /**
     * Unregisters listeners for model and view events on the associated application component.
     * 
     * @param c  the expression view which is to be unregistered
     */
    public void uninstallUI(JComponent c) {
        // Undoes installUI's listeners, children and shutdown hook; the table and model fields are
        // kept and reused by a later install.
        view.removePropertyChangeListener(this);
        getModel().removeTableModelListener(this);
        view.removeAll();
        view.resetModel();
        view = null;
        Runtime.getRuntime().removeShutdownHook(shutdownHook);
    }
    
    /**
     * Getter: the expressions table.
     * 
     * @return
     */
    private JTable getTable() {
        if (table == null) {
            com.renvanor.expression.ExpressionTable expressionTable =
                    new com.renvanor.expression.ExpressionTable(getModel());
            JTextField tf = new JTextField();
            DefaultCellEditor editor = new DefaultCellEditor(tf);
            // A single click starts editing the expression text in column 0.
            editor.setClickCountToStart(1);
            expressionTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
            expressionTable.getColumnModel().getColumn(0).setCellEditor(editor);
            ExceptionCellRenderer cr = new ExceptionCellRenderer();
            expressionTable.getColumnModel().getColumn(0).setCellRenderer(cr);
            expressionTable.getColumnModel().getColumn(1).setCellRenderer(cr);
            table = expressionTable;
        }
        return table;
    }
    
    /**
     * Provides the expression list model.
     * 
     * @return
     */
    private ExpressionTableModel getModel() {
        // The first call needs view set; after that the same model is returned even if the view
        // changes.
        if (model == null) {
            model = new ExpressionTableModel(this, view.getModel());
        }
        return model;
    }
    
    /**
     * Displays the specified expression result in the expression result viewer.
     * 
     * @param value  expression result
     */
    private void showResult(final Object value) {
        // Show the result.
        if (stackTraceArea == null) {
            // The text card is added on first use and reused afterwards.
            stackTraceArea = new JTextArea();
            JScrollPane comp = new JScrollPane(stackTraceArea);
            cards.add(comp, "stacktrace"); //$NON-NLS-1$
        }
        // Cleared first so each result replaces the previous one instead of appending to it.
        stackTraceArea.setText(null);
        // Throwables print their full stack trace; anything else, null included, shows as
        // String.valueOf, so null appears as "null".
        if (value instanceof Throwable) {
            com.renvanor.io.DocumentWriter out = new com.renvanor.io.DocumentWriter(stackTraceArea);
            ((Throwable)value).printStackTrace(new PrintWriter(out));
        } else {
            stackTraceArea.append(String.valueOf(value));
        }
        // Revalidate and repaint because a card may have just been added.
        CardLayout layout = (CardLayout)cards.getLayout();
        layout.show(cards, "stacktrace"); //$NON-NLS-1$
        cards.revalidate();
        cards.repaint();
    }
    
    /**
     * Creates the tool bar for adding and removing expressions.
     * 
     * @return
     */
    private JComponent createToolBar() {
        JToolBar bar = new JToolBar();
        bar.addSeparator();
        JButton plus = new JButton(new AddAction(this));
        bar.add(plus);
        // Kept in a field so its enabled state can change after the toolbar is built.
        deleteAction = new DeleteExpressionAction(this);
        deleteAction.setEnabled(false);
        bar.add(new JButton(deleteAction));
        bar.addSeparator();
        bar.setFloatable(false);
        // Stops before the last component, so indexes 0 to 2 (separator and both buttons) stop
        // taking focus and the trailing separator is skipped.
        for (int i = 0; i < bar.getComponentCount() - 1; i++)
            bar.getComponent(i).setFocusable(false);
        return bar;
    }
    
    /**
     * Persists the user's expressions to disk.
     * Saves of one view run one at a time, so the last one writes the list as it stands then.
     * 
     * @throws JAXBException
     */
    protected final synchronized void saveExpressions() throws JAXBException {
        JAXBContext jc = JAXBContext.newInstance(ObjectFactory.class);
        ExpressionsType expressions = new ExpressionsType();
        ObjectFactory objFactory = new ObjectFactory();
        JAXBElement<ExpressionsType> root = objFactory.createExpressions(expressions);
        com.renvanor.expression.ExpressionModel exprModel = view.getModel();
        // Only the expression strings are written; evaluated results are not persisted.
        List<ExpressionType> list = expressions.getExpression();
        for (int i = 0; i < exprModel.size(); i++) {
            com.renvanor.expression.Expression expression = exprModel.get(i);
            ExpressionType et = new ExpressionType();
            et.setExpressionString(expression.getText());
            list.add(et);
        }
        Marshaller marshaller = jc.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.FALSE);
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        File expressionsFile = getExpressionsFile();
        File parent = expressionsFile.getParentFile();
        // Creates the .swing-inspector directory under the home folder on first save.
        if (!parent.exists())
            parent.mkdirs();
        marshaller.marshal(root, expressionsFile);
    }
    
    /**
     * Loads the default expressions from an XML configuration contained in the swing inspector distribution.
     * 
     * @throws IOException
     * @throws JAXBException
     */
    private void loadDefaultExpressions() throws IOException, JAXBException {
        InputStream inputStream = getClass().getResourceAsStream("/swing-inspector-expressions.xml"); //$NON-NLS-1$
        loadExpressions(inputStream);
    }
    
    /**
     * Loads the expressions from the specified configuration stream.
     * 
     * @param inputStream  stream from which the expressions can be read
     * @throws IOException
     * @throws JAXBException
     */
    private void loadExpressions(final InputStream inputStream) throws IOException, JAXBException {
        // Entries are added in file order; the stream is closed on every path, including a parse
        // failure.
        try {
            com.renvanor.expression.ExpressionModel exprModel = view.getModel();
            exprModel.clear();
            JAXBContext jc = JAXBContext.newInstance(ObjectFactory.class);
            Unmarshaller unmarshaller = jc.createUnmarshaller();
            JAXBElement<?> root = (JAXBElement<?>)unmarshaller.unmarshal(inputStream);
            ExpressionsType expressions = (ExpressionsType)root.getValue();
            List<ExpressionType> list = expressions.getExpression();
            Iterator<ExpressionType> exprIterator = list.iterator();
            while (exprIterator.hasNext()) {
                ExpressionType e = exprIterator.next();
                exprModel.add(new com.renvanor.expression.Expression(e.getExpressionString()));
            }
        } finally {
            inputStream.close();
        }
    }
    
    /**
     * Path to the user's persisted expressions.
     * 
     * @return
     */
    private static File getExpressionsFile() {
        // Shared by load and save: user.home/.swing-inspector/swing-inspector-expressions.xml.
        return new File(System.getProperty("user.home"), ".swing-inspector/swing-inspector-expressions.xml"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Removes the currently selected expressions after the user confirms.
     */
    protected final void removeSelected() {
        JTable t = table;
        int[] selectedRows = t.getSelectedRows();
        if (selectedRows == null)
            return;
        if (JOptionPane.showConfirmDialog(SwingUtilities.
                                          getWindowAncestor(view), 
                                          i18n.Labels.
                                          getString("BasicExpressionViewerUI.5"), //$NON-NLS-1$
                                          i18n.Labels.
                                          getString("BasicExpressionViewerUI.6"), //$NON-NLS-1$ 
                                          JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        // An active edit is cancelled so the editor cannot write into a row that is about to be
        // removed.
        if (t.isEditing())
            t.getCellEditor().cancelCellEditing();
        int low = 0;
        int high = selectedRows.length - 1;
        com.renvanor.expression.ExpressionModel exprModel = view.getModel();
        // Removes from the highest selected row down so earlier removals do not shift later
        // indexes; with rows {1, 3}, row 3 goes before row 1.
        for (int i = high; i >= low; i--) {
            // View indexes are mapped to model indexes in case the table is sorted or filtered.
            exprModel.remove(exprModel.get(t.convertRowIndexToModel(
                    selectedRows[i])));
        }
    }
    
    /**
     * Adds a new, empty expression to the list model.
     */
    protected final void addExpression() {
        com.renvanor.expression.ExpressionModel exprModel = view.getModel();
        // New rows start with an empty expression string.
        exprModel.add(new com.renvanor.expression.Expression(""));
    }

    /**
     * Re-evaluates all expressions whenever the current component changes.
     * 
     * @param evt  property change event
     */
    public void propertyChange(final PropertyChangeEvent evt) {
        String prop = evt.getPropertyName();
        if (prop == "current") { //$NON-NLS-1$
            // Set this bean up in a scripting context as the
            // component "comp":
            final Component comp = (Component)evt.getNewValue();
            com.renvanor.expression.ExpressionModel exprModel = view.getModel();
            // With no expressions nothing is evaluated and the result view is left unchanged.
            if (exprModel.size() != 0) {
                final SimpleScriptContext ctx = new SimpleScriptContext();
                // Every expression sees the new current component under the script name "comp".
                ctx.setAttribute("comp", comp, ScriptContext.ENGINE_SCOPE); //$NON-NLS-1$
                
                if (executor == null)
                    executor = Executors.newCachedThreadPool(
                            new ExpressionThreadFactory());
                
                // Evaluate each expression asynchronously.
                final int[] completed = new int[exprModel.size()];
                // completed[0] counts finished tasks; each task must increment it and notify on
                // monitor while holding that lock, or the wait below never ends.
                completed[0] = 0;
                // The shared class object is the lock between this thread and the tasks.
                final Class<?> monitor = BasicRenvaNorUI.class;
                for (int i = 0; i < exprModel.size(); i++) {
                    final com.renvanor.expression.Expression expression = exprModel.get(i);
                    executor.submit(new ExpressionTask(this, monitor, 
                                                       expression, 
                                                       ctx, 
                                                       completed));
                }
                
                // Wait for completion.
                synchronized (monitor) {
                    // Loops so early wakeups wait again; the target count is reread from the model
                    // on each pass.
                    while (completed[0] < exprModel.size()) {
                        try {
                            monitor.wait();
                        } catch (final InterruptedException x) {
                            throw new RuntimeException(x);
                        }
                    }
                }
                
                // Display the result.
                showResult(""); //$NON-NLS-1$
                // Rows are refreshed only after every task has finished, as updates that keep the
                // row selection, then the selected row's result is shown again.
                getModel().fireTableRowsUpdated(0, exprModel.size() - 1);
                showSelected();
            }
        }
    }   
    
    /**
     * Starts a background task whenever the expressions table model changes.
     * 
     * @param evt  a table model event signifying that one or more scripts just changed.
     */
    public void tableChanged(TableModelEvent evt) {
        // Each change starts a new thread, so several may run at once.
        new ExpressionEvalThread(this).start();
    }
    
    /**
     * Expression result viewer selection management. 
     */
    final void showSelected() {
        // Reads the table field directly, so getTable() must have run; only the lowest selected
        // row is shown, and with no selection nothing changes.
        int selected = table.getSelectionModel().
                             getMinSelectionIndex();
        if (selected >= 0) {
            JTable t = getTable();
            com.renvanor.expression.Expression expression = model.
                    getExpression(t.convertRowIndexToModel(
                            selected));
            Object value = expression.getResult();
            // Throwables, null, strings, numbers and booleans show as text; any other object opens
            // in the properties editor.
            if (value instanceof Throwable) {
                showResult(value);
            } else if (value == null || value instanceof String) {
                showResult(value);
            } else if (value instanceof Number) {
                showResult(value);
            } else if (value instanceof Boolean) {
                showResult(value);
            } else {
                if (propertiesEditor == null) {
                    propertiesEditor = new com.renvanor.prop.PropertiesTreeTable();
                    JScrollPane propertiesEditorScroll = new JScrollPane(
                            propertiesEditor);
                    cards.add(propertiesEditorScroll, "objectPropertiesEditor"); //$NON-NLS-1$
                }
                propertiesEditor.setRootObject(value);
                CardLayout layout = (CardLayout)cards.getLayout();
                layout.show(cards, "objectPropertiesEditor"); //$NON-NLS-1$
                cards.revalidate();
                cards.repaint();
            }
        }
    }
    
    /**
     * UI delegate factory method for expression viewer instances.
     * 
     * @param c  the instance for which to create a delegate component UI
     * @return
     */
    public static ComponentUI createUI(final JComponent c) {
        return new BasicExpressionViewerUI();
    }
    
}
