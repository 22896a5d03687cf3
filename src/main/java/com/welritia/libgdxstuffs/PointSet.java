/*
 * Keeps up to 100 distinct integer points in the parallel arrays xs and ys. count is the index of
 * the last stored point, and is -1 while the set is empty.
 */
package com.welritia.libgdxstuffs;

public class PointSet {



	// true when the point is not stored yet
	private boolean isNew(int x, int y) {

		for (index = 0; index <= count; ++index)
			if (xs[index] == x && ys[index] == y)
				return false;

		return true;
	}

	// -1 empty
	public int xs[] = new int[100];
	public int ys[] = new int[100];

	public int count = -1;
	boolean enabled = true;

	public int index = 0;

	PointSet() {

		while (index < 100) {
			xs[index] = 0;
			ys[index] = 0;

			++index;

		}
	}

	void add(int x, int y) {
		// At count 99 all 100 slots are full, so further points are dropped; a duplicate is
		// skipped by isNew.
		if (count != 99) {

			if (isNew(x, y)) {
				++count;
				xs[count] = x;
				ys[count] = y;
			}

		}

	}


}
