/*
 * Checks that PointSet and Stack both ignore a cell already held and stop taking cells once index
 * 99 is filled.
 */
package com.welritia.libgdxstuffs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointSetStackTest {

	@Test
	public void pointSetKeepsEachCellOnceAndAtMostAHundred() {
		PointSet set = new PointSet();
		set.add(0, 0);
		set.add(2, 3);
		set.add(2, 3);
		set.add(0, 0);
		assertEquals(1, set.count);
		assertEquals(2, set.xs[1]);
		assertEquals(3, set.ys[1]);

		for (int i = 0; i < 150; i++) {
			set.add(i + 1, i);
		}
		// Index 1 plus 98 new cells fills indices up to 99; xs[99] holds the 98th new add, (98,
		// 97), and later adds are dropped.
		assertEquals(99, set.count);
		assertEquals(98, set.xs[99]);
	}

	@Test
	public void stackKeepsEachCellOnceAndAtMostAHundred() {
		Stack stack = new Stack();
		stack.push(0, 0);
		stack.push(2, 3);
		stack.push(2, 3);
		stack.push(0, 0);
		assertEquals(1, stack.top);
		assertEquals(2, stack.x[1]);
		assertEquals(3, stack.y[1]);

		for (int i = 0; i < 150; i++) {
			stack.push(i + 1, i);
		}
		assertEquals(99, stack.top);
		assertEquals(98, stack.x[99]);
	}
}
