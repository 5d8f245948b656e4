/*
 * Builds a window with two titled, side-by-side drag-and-drop lists, each filled with four icons
 * loaded from the images folder beside this class. The constructor makes both models, hands each
 * to getListPanel with its list and title, and lays the two panels out in one row. getIcon builds
 * each list entry, and main only constructs and shows the frame.
 */
package dnd;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DnDExample extends JFrame {

	DnDJList left;

	DnDJList right;

	public DnDExample() {
		super();
		left = new DnDJList();

		right = new DnDJList();

		// Models must be DefaultListModel, because DnDJList casts its model to that type when
		// adding and removing.
		DefaultListModel model = new DefaultListModel();
		model.addElement(getIcon("1.jpg"));
		model.addElement(getIcon("2.jpg"));
		model.addElement(getIcon("3.jpg"));
		model.addElement(getIcon("4.jpg"));

		DefaultListModel modelRight = new DefaultListModel();
		modelRight.addElement(getIcon("5.jpg"));
		modelRight.addElement(getIcon("6.jpg"));
		modelRight.addElement(getIcon("7.jpg"));
		modelRight.addElement(getIcon("8.jpg"));

		JPanel listPanel1 = getListPanel(left, "Good", model);
		JPanel listPanel2 = getListPanel(right, "Bad", modelRight);

		// One row, two columns: each panel gets half of the 300-pixel width, so 150 pixels.
		setLayout(new GridLayout(1, 2));
		setSize(300, 400);
		add(listPanel1);
		add(listPanel2);

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	}

	private JPanel getListPanel(DnDJList list, String title, DefaultListModel model) {
		JPanel panel = new JPanel();
		JScrollPane scrollPane = new JScrollPane(list);
		list.setModel(model);
		JLabel label = new JLabel(title);
		panel.setLayout(new BorderLayout());
		panel.add(label, BorderLayout.NORTH);
		panel.add(scrollPane, BorderLayout.CENTER);

		return panel;
	}

	private TransferableIcon getIcon(String filename) {
		System.out.println(this.getClass().getResource("DnDExample.class"));
		// The relative path resolves against package dnd, so "1.jpg" is looked up as
		// dnd/images/1.jpg on the classpath.
		return new TransferableIcon(this.getClass().getResource("images/" + filename));
	}

	public static void main(String[] args) {
		new DnDExample().setVisible(true);

	}

}
