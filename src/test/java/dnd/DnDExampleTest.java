/*
 * Tests DnDExample's two DnDJLists without a real mouse drag: each test builds JDK drag-and-drop
 * event objects, hands a drop to the target's drop target and then ends the drag at the source's
 * context. The lists' contents are copied before the drag, edited by hand to the expected result,
 * and compared with the lists afterwards.
 */
package dnd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;

import org.junit.jupiter.api.Test;

/** Drives the lists' own listeners with the JDK's event objects; needs a display (Xvfb). */
class DnDExampleTest {

	/**
	 * JUnit makes a new test instance per method, so every test starts from a fresh example.
	 */
	private final DnDExample example = new DnDExample();

	/**
	 * The gesture carries a move action and one mouse-press event, with the list itself as the
	 * recognizer's listener.
	 */
	private static DragGestureEvent gesture(DnDJList list) {
		return new DragGestureEvent(
				list.dragSource.createDefaultDragGestureRecognizer(list, DnDConstants.ACTION_MOVE, list),
				DnDConstants.ACTION_MOVE, new Point(),
				List.of(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, 0, 0, 0, 1, false)));
	}

	/** Drops the source's selected value on the target, then ends the drag at the source. */
	private static void drag(DnDJList source, DnDJList target, Transferable data, boolean dropped) {
		// The drop comes first, and the overridden getTransferable hands the target the given data
		// directly.
		target.dropTarget.drop(new DropTargetDropEvent(target.dropTarget.getDropTargetContext(), new Point(),
				DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE) {
			@Override
			public Transferable getTransferable() {
				return data;
			}
		});
		// Cursor, drag image and offset are left null; the dropped flag tells the source whether
		// the drop succeeded.
		DragSourceContext context = new DragSourceContext(gesture(source), null, null, null, data, source);
		context.dragDropEnd(new DragSourceDropEvent(context, DnDConstants.ACTION_MOVE, dropped));
	}

	/**
	 * The copy is mutable, so tests can edit the expected list and compare it by equals.
	 */
	private static List<Object> icons(DnDJList list) {
		return new ArrayList<>(Arrays.asList(((DefaultListModel) list.getModel()).toArray()));
	}

	@Test
	void startShowsIconsOneToFourAsGoodAndFiveToEightAsBad() {
		List<Object> all = icons(example.left);
		all.addAll(icons(example.right));
		assertEquals(8, all.size());
		for (int i = 0; i < 8; i++) {
			TransferableIcon icon = (TransferableIcon) all.get(i);
			// Left icons come first, so index 0 expects 1.jpg and index 7 expects 8.jpg.
			assertTrue(icon.getDescription().endsWith("/images/" + (i + 1) + ".jpg"));
			assertEquals(MediaTracker.COMPLETE, icon.getImageLoadStatus());
		}
	}

	@Test
	void iconMovesToTheEndOfTheOtherList() {
		List<Object> left = icons(example.left);
		List<Object> right = icons(example.right);
		example.left.setSelectedIndex(1);
		drag(example.left, example.right, (Transferable) left.get(1), true);
		// Expected result: the icon at index 1 leaves the left list and is appended to the right.
		right.add(left.remove(1));
		assertEquals(left, icons(example.left));
		assertEquals(right, icons(example.right));
	}

	@Test
	void iconDroppedOnItsOwnListStandsOnceAtTheEnd() {
		List<Object> right = icons(example.right);
		example.right.setSelectedIndex(1);
		drag(example.right, example.right, (Transferable) right.get(1), true);
		// Removing before appending means the icon appears only once, at the end.
		right.add(right.remove(1));
		assertEquals(right, icons(example.right));
	}

	@Test
	void refusedOrFailedDropChangesNoList() {
		List<Object> left = icons(example.left);
		List<Object> right = icons(example.right);
		example.left.setSelectedIndex(0);
		// A StringSelection offers no imageFlavor.
		drag(example.left, example.right, new StringSelection("text"), false);
		// A plain image, as another application offers under imageFlavor, fails the drop.
		drag(example.left, example.right, new TransferableIcon(DnDExample.class.getResource("images/1.jpg")) {
			@Override
			public Object getTransferData(DataFlavor flavor) {
				return getImage();
			}
		}, false);
		assertEquals(left, icons(example.left));
		assertEquals(right, icons(example.right));
		// Any flavor other than imageFlavor is refused.
		assertThrows(UnsupportedFlavorException.class,
				() -> ((Transferable) left.get(0)).getTransferData(DataFlavor.stringFlavor));
	}

	@Test
	void dragWithNothingSelectedStartsNoDrag() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			example.left.dragGestureRecognized(gesture(example.left));
		} finally {
			// Restored in finally, so a failing listener still leaves System.out intact.
			System.setOut(out);
		}
		// trim drops the line separator that println adds.
		assertEquals("nothing was selected", printed.toString().trim());
	}

}
