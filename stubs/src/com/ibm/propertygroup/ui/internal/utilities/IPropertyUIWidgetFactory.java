/* Stand-in for the IDE's part (com.ibm.propertygroup.ui.internal.utilities): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.ui.internal.utilities;

import java.util.Vector;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetTextContentAssist;

public interface IPropertyUIWidgetFactory {
	ScrolledComposite createScrolledComposite(Composite parent, int style);

	Composite createComposite(Composite parent, int style);

	Label createLabel(Composite parent, String text, int style);

	Label createLabel(Composite parent, int style);

	Label createSeparator(Composite parent, int style);

	Text createText(Composite parent, String text, int style);

	Text createText(Composite parent, int style);

	Button createButton(Composite parent, String text, int style);

	Tree createTree(Composite parent, int style);

	TreeViewer createTreeViewer(Tree tree);

	TableViewer createTableViewer(Composite parent, int style);

	SashForm createSashFrom(Composite parent, int style);

	PropertyUIWidgetTextContentAssist createTextWithContentAssist(Composite parent, int style, Vector proposals);
}
