import java.util.HashSet;
import java.util.Set;

public class LabelSet {
	
	public Set<Label> labels = new HashSet<Label>();
	
	public int choosenLabelValue;

	/**
	 * Create a labelset containing one label
	 * 
	 * @param label
	 *            The common label
	 */
	public LabelSet(int label) {
		labels.add(new Label(label));
	}

	@Override
	public boolean equals(Object obj) {
		// Equality compares only the label sets. choosenLabelValue plays no part.
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final LabelSet other = (LabelSet) obj;
		return this.labels.equals(other.labels);
	}

	@Override
	public int hashCode() {
		return labels.hashCode();
	}

	@Override
	public String toString() {
		// Labels are listed in HashSet iteration order, each followed by a space, and then "--> "
		// and the chosen value.
		String s = "{";
		for(Label label: labels){
			s+= label.toString()+ " ";
		}
		s+= "} --> "+choosenLabelValue;
		return s;
	}

	/**
	 * Checks if a specified label is contained in this labelset.
	 * 
	 * @param label
	 *            The label.
	 * @return true is the label is contained in the labelset.
	 */
	public boolean containsLabel(Label label) {
		// Linear scan using Label.equals rather than a hash lookup in the set.
		for( Label alabel : labels ){
			if(alabel.equals(label)){
				return true;
			}
		}
		return false;
	}
}
