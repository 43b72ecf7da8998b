/*
 * Shows a float array as a one-column table; setting a new array, or resetting to an empty one,
 * tells listening tables to reload.
 */
import javax.swing.table.AbstractTableModel;

/**
 * Table of a region's feature vector, one value a row.
 */
public class FeatureVectorTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private float[] featureVector = new float[0];

	public void setFeatureVector(float[] featureVector) {
		this.featureVector = featureVector;
		fireTableDataChanged();
	}

	/**
	 * Empties the table
	 */
	public void resetData() {
		setFeatureVector(new float[0]);
	}

	@Override
	public int getRowCount() {
		return featureVector.length;
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// columnIndex is ignored since there is only one column; the float comes back boxed.
		return featureVector[rowIndex];
	}

}
