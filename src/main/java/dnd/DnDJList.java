/*
 * Makes one list act as both drag source and drop target for moving its entries. A drag gesture
 * starts a move of the selected value. A target that accepts the image flavor appends the dropped
 * TransferableIcon and reports success. The source's dragDropEnd then removes its own selected
 * value, so the move depends on that selection still being the dragged item when the drop ends.
 */
package dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

import javax.swing.DefaultListModel;
import javax.swing.JList;

public class DnDJList extends JList implements DragSourceListener, DragGestureListener, DropTargetListener {

	DropTarget dropTarget = null;

	DragSource dragSource = null;

	public DnDJList() {
		super();
		dropTarget = new DropTarget(this, this);
		dragSource = new DragSource();
		// Only move gestures are recognized, and each one reaches dragGestureRecognized.
		dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE, this);
	}

	@Override
	public void dragDropEnd(DragSourceDropEvent dsde) {

		// Removal uses the current selection, not the transferred object. Dropping B onto its own
		// list [A,B,C] gives [A,B,C,B], then the first B is removed, leaving [A,C,B].
		if (dsde.getDropSuccess()) {
			removeElement();
		}

	}

	@Override
	public void dragEnter(DragSourceDragEvent dsde) {

	}

	@Override
	public void dragExit(DragSourceEvent dse) {

	}

	@Override
	public void dragOver(DragSourceDragEvent dsde) {

	}

	@Override
	public void dropActionChanged(DragSourceDragEvent dsde) {
	}

	@Override
	public void dragGestureRecognized(DragGestureEvent dge) {
		Object selected = getSelectedValue();
		if (selected != null) {
			// Every value in the list must implement Transferable, or this cast throws
			// ClassCastException.
			dragSource.startDrag(dge, DragSource.DefaultMoveDrop, (Transferable) selected, this);
		} else {
			System.out.println("nothing was selected");
		}

	}

	/**
	 * Requires a DefaultListModel; appends to the end.
	 */
	public void addElement(Object obj) {
		((DefaultListModel) this.getModel()).addElement(obj);
	}

	/**
	 * Removes the first entry equal to the selection; a null selection removes nothing.
	 */
	public void removeElement() {
		((DefaultListModel) this.getModel()).removeElement(this.getSelectedValue());
	}

	@Override
	public void dragEnter(DropTargetDragEvent dtde) {
		// The move is accepted on entry, and the empty dragOver leaves that acceptance in place.
		dtde.acceptDrag(DnDConstants.ACTION_MOVE);

	}

	@Override
	public void dragExit(DropTargetEvent dte) {

	}

	@Override
	public void dragOver(DropTargetDragEvent dtde) {

	}

	@Override
	public void drop(DropTargetDropEvent dtde) {
		try {
			Transferable tr = dtde.getTransferable();
			if (tr.isDataFlavorSupported(DataFlavor.imageFlavor)) {
				dtde.acceptDrop(DnDConstants.ACTION_MOVE);
				// Only a TransferableIcon is added; a plain image from another application fails the drop.
				Object icon = tr.getTransferData(DataFlavor.imageFlavor);
				if (icon instanceof TransferableIcon) {
					this.addElement(icon);
				}
				// Reports the result to the source, which on success then removes the dragged element in
				// dragDropEnd.
				dtde.getDropTargetContext().dropComplete(icon instanceof TransferableIcon);
			} else {
				// Drops without the image flavor are refused before any data is read.
				dtde.rejectDrop();
			}
		} catch (IOException e) {
			e.printStackTrace();
			System.err.println("Exception" + e.getMessage());
			// The drop was accepted before its data was read, so it can only complete as failed.
			dtde.getDropTargetContext().dropComplete(false);
		} catch (UnsupportedFlavorException ufe) {
			ufe.printStackTrace();
			System.err.println("Exception" + ufe.getMessage());
			dtde.getDropTargetContext().dropComplete(false);
		}

	}

	@Override
	public void dropActionChanged(DropTargetDragEvent dtde) {
		System.out.println("dropActionChanged");

	}

}
