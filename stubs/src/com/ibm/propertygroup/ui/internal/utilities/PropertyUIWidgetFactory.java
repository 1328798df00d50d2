/* Stand-in for the IDE's part (com.ibm.propertygroup.ui.internal.utilities): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.ui.internal.utilities;

import java.util.Vector;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetTextContentAssist;

/**
 * Plain SWT widgets; scrolled composites fit their content to their area.
 */
public class PropertyUIWidgetFactory implements IPropertyUIWidgetFactory {
	/** A scrolled composite that sizes its content to its area (and to at least the content's minimum size). */
	public ScrolledComposite createScrolledComposite(Composite parent, int style) {
		ScrolledComposite sc = new ScrolledComposite(parent, style);
		sc.setExpandHorizontal(true);
		sc.setExpandVertical(true);
		return sc;
	}

	public Composite createComposite(Composite parent, int style) {
		return new Composite(parent, style);
	}

	public Label createLabel(Composite parent, String text, int style) {
		Label label = new Label(parent, style);
		label.setText(text == null ? "" : text);
		return label;
	}

	public Label createLabel(Composite parent, int style) {
		return new Label(parent, style);
	}

	public Label createSeparator(Composite parent, int style) {
		return new Label(parent, SWT.SEPARATOR | style);
	}

	public Text createText(Composite parent, String text, int style) {
		Text t = new Text(parent, style);
		t.setText(text == null ? "" : text);
		return t;
	}

	public Text createText(Composite parent, int style) {
		return new Text(parent, style);
	}

	public Button createButton(Composite parent, String text, int style) {
		Button button = new Button(parent, style);
		button.setText(text == null ? "" : text);
		return button;
	}

	public Tree createTree(Composite parent, int style) {
		return new Tree(parent, style);
	}

	public TreeViewer createTreeViewer(Tree tree) {
		return new TreeViewer(tree);
	}

	public TableViewer createTableViewer(Composite parent, int style) {
		return new TableViewer(parent, style);
	}

	public SashForm createSashFrom(Composite parent, int style) {
		return new SashForm(parent, style);
	}

	public PropertyUIWidgetTextContentAssist createTextWithContentAssist(Composite parent, int style, Vector proposals) {
		return new PropertyUIWidgetTextContentAssist(parent, style, proposals);
	}
}
