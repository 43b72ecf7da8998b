/**
 * Two labels found to touch. The order of the labels does not matter.
 */
public class Collision {

	public int label1;

	public int label2;

	public Collision(int label1, int label2) {
		this.label1 = label1;
		this.label2 = label2;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || getClass() != obj.getClass())
			return false;
		final Collision other = (Collision) obj;
		return (label1 == other.label1 && label2 == other.label2)
				|| (label1 == other.label2 && label2 == other.label1);
	}

	@Override
	public int hashCode() {
		// The sum does not depend on the order.
		return label1 + label2;
	}

}
