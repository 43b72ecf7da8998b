/**
 * A region label, compared by its number.
 */
public class Label {

	public int value;

	public Label(int value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object obj) {
		// Uses getClass rather than instanceof, so a subclass instance never equals a Label.
		if (obj == null || getClass() != obj.getClass())
			return false;
		return value == ((Label) obj).value;
	}

	@Override
	public int hashCode() {
		// Equal labels have equal values, so the value itself is a consistent hash.
		return value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}

}
