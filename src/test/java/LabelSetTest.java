/*
 * Builds a set from label 3 and checks membership, equality by contents and its text form.
 */
import org.junit.Assert;

public class LabelSetTest {

	@org.junit.Test
	public void labelSetOfLabels() {
		LabelSet set = new LabelSet(3);
		Assert.assertTrue(set.containsLabel(new Label(3)));
		Assert.assertFalse(set.containsLabel(new Label(4)));
		Assert.assertEquals(new LabelSet(3), set);
		Assert.assertNotEquals(new LabelSet(4), set);
		Assert.assertEquals("{3 } --> 0", set.toString());
	}

}
