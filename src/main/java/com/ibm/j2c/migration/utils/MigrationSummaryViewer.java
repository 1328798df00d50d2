/*
 * Builds a two-pane migration summary: a tree of migration objects above a table of their
 * problems, split by a vertical sash form, with both viewers sharing one label provider and one
 * content provider. The constructor creates the widgets and must run before initialize. initialize
 * sets the tree input, walks each object's wrapper through buildLogInfo to collect non-OK statuses
 * as MigrationErrorLogInfo rows, sorts them by descending severity and feeds them to the table.
 * Selection listeners on both viewers link them: picking a tree node selects its first problem
 * row, and picking a row selects its wrapper in the tree. selectObject detaches the target
 * viewer's listener while it sets the selection, so the two listeners do not trigger each other.
 */
package com.ibm.j2c.migration.utils;

import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.migration.model.MigrationBaseObject;
import com.ibm.j2c.migration.model.MigrationBaseObjectUIWrapper;
import com.ibm.j2c.migration.model.MigrationErrorLogInfo;
import com.ibm.j2c.migration.model.MigrationGeneratedDataBindingObject;
import com.ibm.j2c.migration.providers.SummaryInfoContentProvider;
import com.ibm.j2c.migration.providers.SummaryInfoLabelProvider;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Tree;

public class MigrationSummaryViewer {

    /**
     * Vertical sash holding the tree composite on top and the problem table composite below;
     * initialize maximizes the top pane when there are no problems.
     */
    protected SashForm form_;
    protected TreeViewer summaryViewer_;  
    protected TableViewer errorViewer_;
    /**
     * Sorted MigrationErrorLogInfo rows shown in the table; null until initialize runs, and the
     * listeners do nothing while it is null or empty.
     */
    protected ArrayList logInfo_;
    /**
     * One listener instance per viewer, kept so selectObject can remove and re-add the exact
     * instance registered on the viewer it updates.
     */
    protected ViewerSelectionChangedListener selectTreeListener_;
    protected ViewerSelectionChangedListener selectTableListener_;    
    /**
     * Passed to the label provider and to the status lookups; when true the log uses
     * getErrorStatus, otherwise getStatus(false).
     */
    protected boolean post_;
    public MigrationSummaryViewer(IPropertyUIWidgetFactory factory, 
                                  Composite parent, boolean post) {
       //build label and content providers
       SummaryInfoLabelProvider lProvider = new SummaryInfoLabelProvider();
       // The same provider instances serve both the tree and the table, so each must handle both
       // the tree's wrappers and the table's log entries.
       lProvider.setProcess(post);
       SummaryInfoContentProvider cProvider = new SummaryInfoContentProvider();
       
       post_ = post;
       
       int style = SWT.VERTICAL;
       form_ = factory.createSashFrom(parent, style);

       GridLayout layout = new GridLayout();
       layout.marginWidth = 1;
       layout.marginHeight = 1;
       
       form_.setLayout(layout); 
       GridData gd = new GridData (GridData.FILL_BOTH);
       // The parent must use a GridLayout or no layout; with a GridLayout the sash spans all of
       // its columns so it fills the row.
       layout = (GridLayout)parent.getLayout();
       if (layout != null)
         gd.horizontalSpan = layout.numColumns;
       form_.setLayoutData (gd);

       
       //add the summary as the viewer tree
       Composite form1 = factory.createComposite(form_, SWT.NONE);
       layout = new GridLayout();
       layout.marginWidth = 1;
       layout.marginHeight = 1;
       
       form1.setLayout(layout);
       gd = new GridData(GridData.FILL_BOTH);
       form1.setLayoutData(gd);
       
       factory.createLabel(form1,  
           MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_SUMMARY"), SWT.NONE);
       // The label is created first so it sits above the tree in form1's single-column grid.
       summaryViewer_ = createSummaryTreeViewer(factory, form1);
       summaryViewer_.setLabelProvider(lProvider);
       summaryViewer_.setContentProvider(cProvider);
       
       
       //add the error table below
       Composite form2 = factory.createComposite(form_, SWT.NONE);
       layout = new GridLayout();
       layout.marginWidth = 1;
       layout.marginHeight = 1;
       
       form2.setLayout(layout);
       gd = new GridData(GridData.FILL_BOTH);
       form2.setLayoutData(gd);
       
       factory.createLabel(form2,  
           MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_PROBLEMS"), SWT.NONE);
       errorViewer_ = createProblemViewer(factory, form2);
       // The table shares the tree's content provider; initialize later feeds it the log list.
       errorViewer_.setContentProvider(cProvider);
       errorViewer_.setLabelProvider(lProvider);
               
       // Set layout
       TableLayout tLayout = new TableLayout();
       // Weights 3, 60 and 16 match the three columns made in createProblemViewer: a narrow fixed
       // first column, then description and service file, which take about 76% and 20% of the
       // width (60/79 and 16/79).
       tLayout.addColumnData(new ColumnWeightData(3, 3, false));
       tLayout.addColumnData(new ColumnWeightData(60, 60, true));
       tLayout.addColumnData(new ColumnWeightData(16, 16, true));
       errorViewer_.getTable().setLayout(tLayout);
       
       //set the weight for the sashform.
       form_.setWeights(new int[]{70, 30});
       
       //add the listener
       selectTreeListener_ = new ViewerSelectionChangedListener();
       // Each viewer gets its own listener instance; both share one class, which looks at the
       // selected element's type to decide which way to sync.
       summaryViewer_.addSelectionChangedListener(selectTreeListener_);   
       selectTableListener_ = new ViewerSelectionChangedListener();
       errorViewer_.addSelectionChangedListener(selectTableListener_);
    }

    //input is a list of MigrationBaseObject
    public void initialize(ArrayList input){
      //build the summary tree view
      summaryViewer_.setInput(input);
      // Level 2 shows the top-level objects and their direct children.
      summaryViewer_.expandToLevel(2);  
      // The content provider's object-to-wrapper map is read after setInput and expandToLevel, so
      // the log rows and the selection links use the wrappers held by that provider.
      SummaryInfoContentProvider cProvider = (SummaryInfoContentProvider)summaryViewer_.getContentProvider();
      //build the error table
      logInfo_ = this.buildLogInfo(input, cProvider.getObjectWrapperMap(), post_);
      // With no problem rows the tree's composite (form1) is maximized, hiding the empty table
      // pane.
      if (logInfo_ == null || logInfo_.isEmpty())
        this.form_.setMaximizedControl(this.summaryViewer_.getControl().getParent());
      else
        //need set null to make the sashform be able to resize.  
        this.form_.setMaximizedControl(null); 
      // Set last so the table shows the sorted list; an empty list leaves the table blank.
      errorViewer_.setInput(logInfo_);
    }
    
    /**
     * Makes a bordered tree and wraps it in a viewer through the factory; the tree spans all
     * columns of the parent's GridLayout, so the parent must use a GridLayout or no layout.
     */
    public TreeViewer createSummaryTreeViewer(IPropertyUIWidgetFactory factory, Composite parent) {
      Tree tree = factory.createTree(parent, SWT.BORDER);           
      TreeViewer summaryViewer = factory.createTreeViewer(tree);    
      GridData gd = new GridData(GridData.FILL_BOTH);
      GridLayout layout = (GridLayout)parent.getLayout();
      if (layout != null)
        gd.horizontalSpan = layout.numColumns;  
      tree.setLayoutData(gd);     
      return summaryViewer;
    }

    public TableViewer createProblemViewer(IPropertyUIWidgetFactory factory, Composite parent) {      
      // Single, full-row selection allows one problem row at a time, matching the single-element
      // selection set by selectObject.
      TableViewer errorViewer = factory.createTableViewer(parent,
                                                          SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
      Table errorTable = errorViewer.getTable();
      GridData gd = new GridData(GridData.FILL_BOTH);
      errorTable.setLayoutData(gd);
      errorTable.setLinesVisible(true);
      errorTable.setHeaderVisible(true);
      // The first column has no header text and cannot be resized; it pairs with the narrow
      // weight-3 column in the constructor's table layout.
      TableColumn firstColumn = new TableColumn(errorTable, SWT.NONE);
      firstColumn.setResizable(false);
      TableColumn secondColumn = new TableColumn(errorTable, SWT.NONE);
      secondColumn.setText(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_DESCRIPTION"));
      TableColumn thirdColumn = new TableColumn(errorTable, SWT.NONE);
      thirdColumn.setText(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_SERVICE_FILE"));
      
      return errorViewer;
    }
    
    public TableViewer getProblemViewer() {
      return this.errorViewer_;
    }
    
    public TreeViewer getSummaryViewer() {
      return this.summaryViewer_;
    }
    
    public SashForm getSashForm() {
      return this.form_;
    }
    
    /**
     * Returns the list built by the last initialize call, or null before then or when initialize
     * got a null input.
     */
    public ArrayList getLogInfo() {
      return this.logInfo_;
    }
    /**
     * Walks each MigrationBaseObject in summaryInfo, looks up its wrapper in owMap and collects
     * rows for it and its descendants; elements of other types are skipped. Returns null for null
     * input, otherwise a possibly empty list sorted most severe first. An object with no wrapper
     * in owMap yields no rows, because buildupBaseObjectLogInfo returns on a null wrapper.
     */
    private ArrayList buildLogInfo(ArrayList summaryInfo, Map owMap, boolean post) {
      if (summaryInfo == null)
        return null;   
      ArrayList logInfo = new ArrayList(6);
      for (int i = 0; i < summaryInfo.size(); i++) {
        Object obj = summaryInfo.get(i);
        if (obj instanceof MigrationBaseObject) {
          MigrationBaseObject mbo = (MigrationBaseObject)obj;
          //find the wrapper object
          MigrationBaseObjectUIWrapper wrapper = (MigrationBaseObjectUIWrapper)owMap.get(mbo);
          if (wrapper == null)
            owMap.put(mbo, wrapper);
          //get the error/info
          buildupBaseObjectLogInfo(wrapper, logInfo, mbo.getDisplayString(post), owMap, post);
        }
      }
  
      //sort the entries by severity, most severe first.
      if (!logInfo.isEmpty()) {
        // Sorting a copied array and refilling the list keeps the same ArrayList instance;
        // Arrays.sort on objects is stable, so rows of equal severity keep their tree-walk order.
        // For example ERROR (4) rows come before WARNING (2) rows, which come before INFO (1).
        Object[] children = logInfo.toArray();
        Arrays.sort(children, new LogInfoObjectComparator());
        logInfo.clear();
        logInfo.addAll(Arrays.asList(children));
      }
      return logInfo;
    }
    
    /**
     * Adds rows for problems on wrapper's object, then recurses depth first into its child
     * wrappers, so rows come in tree order before sorting. Every row in one walk carries the same
     * name, the display string of the top-level object, so nested problems are labeled with their
     * root. Adds nothing when any argument is null or name is empty.
     */
    private void buildupBaseObjectLogInfo(MigrationBaseObjectUIWrapper wrapper, ArrayList logInfo, String name,
                                          Map owMap, boolean post) {
  
      if (wrapper == null || logInfo == null || name == null || name.length() < 1)
        return;
      
      IStatus status = null;
      MigrationErrorLogInfo info = null;
      MigrationBaseObject mbo = wrapper.getMigrationBaseObject();
      
      //a data binding object whose bean has its own wrapper is not logged here.
      //used in data binding customization use case
      if (mbo instanceof MigrationGeneratedDataBindingObject) {
       // The early return also skips the recursion below, so none of this object's children are
       // logged through it either.
       MigrationBaseObject beanObject = ((MigrationGeneratedDataBindingObject)mbo).getBeanObject();
       if (beanObject != null) {
         MigrationBaseObjectUIWrapper beanObjectWrapper = (MigrationBaseObjectUIWrapper)owMap.get(beanObject);
         if (beanObjectWrapper != null) {
           mbo = beanObject;
           wrapper = beanObjectWrapper;
           return;
         }
       }
      }
    
      //get the error/info
      if (post)
        status = mbo.getErrorStatus();
      else
        status = mbo.getStatus(post);
      
      // An OK or null status adds no row, but the walk still continues into the children below.
      if (status != null && status.getSeverity() != IStatus.OK){    
        //for multi_status/error, only handle two levels.
        if (status instanceof MultiStatus) {
          // Every direct child of a MultiStatus becomes its own row, including any with OK
          // severity; grandchildren are not expanded, and a MultiStatus with no children adds no
          // row at all.
          IStatus[] items = ((MultiStatus)status).getChildren();
          for (int i = 0; i < items.length; i++) {
             info = new MigrationErrorLogInfo(name, wrapper);
             info.setStatus(items[i]);
             logInfo.add(info);
          }
        } else {
         info = new MigrationErrorLogInfo(name, wrapper);
         info.setStatus(status);
         logInfo.add(info);
        }
      }
      
      //go down the tree
      Object[] children = wrapper.getChildren();
      if (children != null) {
        for (int i = 0; i < children.length; i++) {
          if (children[i] != null &&
              children[i] instanceof MigrationBaseObjectUIWrapper) {
            //find the wrapper object
            MigrationBaseObject subMBO = ((MigrationBaseObjectUIWrapper)children[i]).getMigrationBaseObject();
            // owMap is consulted first so a known wrapper for the child object is reused;
            // otherwise the child wrapper itself is recorded, which lets later lookups such as the
            // bean check above find it.
            MigrationBaseObjectUIWrapper subWrapper = (MigrationBaseObjectUIWrapper)owMap.get(subMBO);
            if (subWrapper == null) {
              subWrapper = (MigrationBaseObjectUIWrapper)children[i];
              owMap.put(subMBO, subWrapper);
            }
            // The root's name is passed down unchanged.
            buildupBaseObjectLogInfo(subWrapper, logInfo, name, owMap, post);
          }
        }
       } 
    }
      
    //comparator
    protected class LogInfoObjectComparator implements Comparator {
      
      /**
       * Compares two <code>Object</code>'s by descending severity
       * @param o1 MigrationErrorLogInfo
       * @param o2 MigrationErrorLogInfo
       */
      public int compare(Object o1, Object o2) {
        // Subtracting gives descending order: comparing WARNING (2) with ERROR (4) returns 4 - 2 =
        // 2, so the error sorts first. Both arguments must be MigrationErrorLogInfo with a
        // non-null status.
        int severity1 = ((MigrationErrorLogInfo)o1).getStatus().getSeverity();
        int severity2 = ((MigrationErrorLogInfo)o2).getStatus().getSeverity();
        return severity2 - severity1;
      }
    }
       
    //selection change listener
     protected class ViewerSelectionChangedListener implements ISelectionChangedListener {
       
       /* (non-Javadoc)
        * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
        */
       public void selectionChanged(SelectionChangedEvent event) {       
         // select the matching entry in the other viewer
         ISelection sel = event.getSelection();
         // Nothing is synced before initialize or when there are no problem rows.
         if (sel.isEmpty() || logInfo_ == null || logInfo_.isEmpty()) return;
         if (sel instanceof StructuredSelection) {
           final Object selObject = ((StructuredSelection)sel).getFirstElement();
           if (selObject == null) return;
           if (selObject instanceof MigrationBaseObjectUIWrapper) {
             // The old row is cleared first so a tree node without problems leaves no stale row
             // selected.
             errorViewer_.getTable().deselectAll();
             // BusyIndicator runs the search synchronously under a busy cursor, so selectObject
             // finishes before selectionChanged returns.
             BusyIndicator.showWhile(null, new Runnable() {
               public void run() {
                 MigrationBaseObjectUIWrapper wrapper = (MigrationBaseObjectUIWrapper)selObject;
                 MigrationBaseObject mbo = wrapper.getMigrationBaseObject();
                 //use the bean as the link for two data binding objects.
                 //used in data binding customization use case
                 if (mbo instanceof MigrationGeneratedDataBindingObject) {
                  // Since buildupBaseObjectLogInfo logs nothing for a data binding object whose
                  // bean has a wrapper, the bean's wrapper is the one whose rows must be searched.
                  MigrationBaseObject beanObject = ((MigrationGeneratedDataBindingObject)mbo).getBeanObject();
                  if (beanObject != null) {
                    MigrationBaseObjectUIWrapper beanObjectWrapper 
                     = ((SummaryInfoContentProvider)summaryViewer_.getContentProvider()).getWrapper(beanObject);
                    if (beanObjectWrapper != null) {
                      mbo = beanObject;
                      wrapper = beanObjectWrapper;
                    }
                  }
                 }
                 // Uses getErrorStatus whatever post_ is; when the node itself has no error the
                 // search moves to the child returned by getChildWithError(post_), and stops
                 // silently if there is none or it has no wrapper.
                 IStatus status = mbo.getErrorStatus();
                 if (status == null || status.getSeverity() ==IStatus.OK) {
                   MigrationBaseObject errorObj = mbo.getChildWithError(post_);
                   if (errorObj == null)
                     return;
                   MigrationBaseObjectUIWrapper errorWrapper = ((SummaryInfoContentProvider)
                       summaryViewer_.getContentProvider()).getWrapper(errorObj);
                   if (errorWrapper == null)
                     return;
                   wrapper = errorWrapper;
                   mbo = wrapper.getMigrationBaseObject();
                   //used in data binding customization use case
                   if (mbo instanceof MigrationGeneratedDataBindingObject) {
                    // The error child gets the same bean redirection as the selected node.
                    MigrationBaseObject beanObject = ((MigrationGeneratedDataBindingObject)mbo).getBeanObject();
                    if (beanObject != null) {
                      MigrationBaseObjectUIWrapper beanObjectWrapper 
                       = ((SummaryInfoContentProvider)summaryViewer_.getContentProvider()).getWrapper(beanObject);
                      if (beanObjectWrapper != null) {
                        mbo = beanObject;
                        wrapper = beanObjectWrapper;
                      }
                    }
                   }
                 }
                 MigrationErrorLogInfo info = null;
                 // Linear scan of the sorted list, matching by wrapper equality, so the first
                 // match is the node's most severe row.
                 for (int i = 0; i < logInfo_.size(); i++) {
                   MigrationErrorLogInfo info1 = (MigrationErrorLogInfo)logInfo_.get(i);
                   if (wrapper.equals(info1.getLogObject())) {
                     info = info1;
                     break;
                   }
                 }
                 // The table's own listener is detached during the change so selecting the row
                 // does not push a selection back to the tree.
                 if (info != null) 
                   selectObject(errorViewer_, info, selectTableListener_);
               }
             });      
           } else if (selObject instanceof MigrationErrorLogInfo) {
             // Selects the wrapper stored in the row; for rows added during a recursive walk that
             // is the nested object's wrapper, not the root whose name the row shows.
             BusyIndicator.showWhile(null, new Runnable() {
               public void run() {
                 MigrationErrorLogInfo info = (MigrationErrorLogInfo)selObject;
                 MigrationBaseObjectUIWrapper wrapper = info.getLogObject();
                 selectObject(summaryViewer_, wrapper, selectTreeListener_);
               }
             });
           } else 
             errorViewer_.getTable().deselectAll();
         } 
       }
     }
     
     /**
      * Sets a single-element selection and reveals it with the given listener removed for the
      * duration, so a programmatic change in one viewer does not re-enter that viewer's listener
      * and bounce back to the other. With a null listener it only sets the selection.
      */
     public void selectObject(StructuredViewer viewer, 
                              Object selection, 
                              ViewerSelectionChangedListener listener) {
       //disable the listener first for cross reference
       if (listener != null)
         viewer.removeSelectionChangedListener(listener); 
       
       //select the object in the viewer
       viewer.setSelection(new StructuredSelection(selection),
                                                          true);
       //enable the listener 
       if (listener != null)
         viewer.addSelectionChangedListener(listener);
     }
}
