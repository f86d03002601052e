// Stand-in for Bukkit's Vector.
package org.bukkit.util;

public class Vector {
	public double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	public Vector multiply(double m) {
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	public Vector add(Vector v) {
		x += v.x;
		y += v.y;
		z += v.z;
		return this;
	}

	public Vector subtract(Vector v) {
		x -= v.x;
		y -= v.y;
		z -= v.z;
		return this;
	}

	public Vector clone() {
		return new Vector(x, y, z);
	}

	/**
	 * Rounds to three decimals, unlike Bukkit's unrounded comma-joined output.
	 */
	public String toString() {
		return Math.round(x * 1000) / 1000.0 + ", " + Math.round(y * 1000) / 1000.0 + ", " + Math.round(z * 1000) / 1000.0;
	}
}
