/*
 * Checks that Collision equality ignores the order of its two values and that hashCode agrees with
 * it, so a HashSet keeps one entry per unordered pair.
 */
import java.util.HashSet;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;

public class Test {

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@org.junit.Test
	public void test() {
		Collision c1 = new Collision(2, 4);
		Collision c2 = new Collision(2, 5);
		Collision c3 = new Collision(4, 2);
		Collision c4 = new Collision(2, 4);
		Assert.assertEquals("different", false, c1.equals(c2));
		Assert.assertEquals("different", false, c2.equals(c1));
		Assert.assertEquals("same", true, c1.equals(c3));
		Assert.assertEquals("same", true, c1.equals(c4));
		Assert.assertEquals("same", true, c4.equals(c1));
		Assert.assertEquals("same", true, c4.equals(c3));
		
		HashSet<Collision> collisions = new HashSet<>();
		Assert.assertEquals(0, collisions.size());
		collisions.add(c1);
		Assert.assertEquals(1, collisions.size());
		collisions.add(c2);
		Assert.assertEquals(2, collisions.size());
		// c3 is (4,2), the reverse of c1, so the set does not grow; adding c4, equal to c1,
		// likewise keeps the size at 2.
		collisions.add(c3);
		Assert.assertEquals(2, collisions.size());
		collisions.add(c4);
		Assert.assertEquals(2, collisions.size());
	}

}
