/*
 * Mutable 3D vector of doubles. Its static helpers write into a result vector supplied by the
 * caller, and its instance methods change the vector in place. perpendicular builds a unit vector
 * at right angles to its input by crossing the input with a basis axis chosen through maxAbsAxis.
 */
package unnamed;

public class Vector3 {
	public double x;
	public double y;
	public double z;

	public static double dot(Vector3 a, Vector3 b) {
		return a.x*b.x + a.y*b.y + a.z*b.z;
	}

	public static void add(Vector3 a, Vector3 b, Vector3 result) {
		result.set(a.x + b.x, a.y + b.y, a.z + b.z);
	}

	/**
	 * Ties go to the later axis. For (3, 3, 1) the test absx > absy fails and absy > absz gives 1.
	 * For (2, 1, 2) the test absx > absz fails, so the result is 2.
	 */
	public static int maxAbsAxis(Vector3 v) {
		// Find the maximum absolute component.
		double absx = Math.abs(v.x);
		double absy = Math.abs(v.y);
		double absz = Math.abs(v.z);

		// return that axis index: x->0, y->1, z->2.
		if (absx > absy) {
			if (absx > absz) {
				return 0;
			}
		} else {
			if (absy > absz) {
				return 1;
			}
		}

		return 2;
	}

	public static void perpendicular(Vector3 v, Vector3 result) {
		// Picks the axis before the largest one, wrapping round to z: a largest y (1) gives x (0),
		// a largest z (2) gives y (1), and a largest x gives -1, which becomes z. The chosen axis
		// is never the dominant one, so a non-zero v is never parallel to it.
		int axis = maxAbsAxis(v) - 1;
		if (axis < 0) axis = 2;
		result.setZero();
		result.setComponent(axis, 1);
		// cross reads both inputs into locals before it writes, so result can safely be both the
		// second input and the output. A zero v leaves result as zero.
		cross(v, result, result);
		result.normalize();
	}

	public static void subtract(Vector3 a, Vector3 b, Vector3 result) {
		result.set(a.x - b.x, a.y - b.y, a.z - b.z);
	}

	public static void cross(Vector3 a, Vector3 b, Vector3 result) {
		final double x = a.y*b.z - a.z*b.y;
		final double y = a.z*b.x - a.x*b.z;
		final double z = a.x*b.y - a.y*b.x;
		result.set(x, y, z);
	}

	public void normalize() {
		double l = length();
		// A zero-length vector is left unchanged instead of being divided by zero.
		if (l != 0) scale(1/l);
	}

	public void setZero() {
		x = y = z = 0;
	}

	public void scale(double s) {
		x *= s;
		y *= s;
		z *= s;
	}

	public void set(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void copyFrom(Vector3 other) {
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
	}

	/**
	 * Any index other than 0 or 1 writes z.
	 */
	public void setComponent(int i, double value) {
		if (i == 0) x = value;
		else if (i == 1) y = value;
		else z = value;
	}

	public double length() {
		final double x = this.x;
		final double y = this.y;
		final double z = this.z;
		return (double)Math.sqrt(x*x + y*y + z*z);
	}

	@Override
	public String toString() {
		return "{ " + Double.toString(x) + ", " + Double.toString(y) + ", " + Double.toString(z) + " }";
	}
}
