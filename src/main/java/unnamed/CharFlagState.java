package unnamed;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

/**
 * A pair of values: a char value and a boolean flag.
 *
 *
 */
public class CharFlagState {
	public char value;
	public boolean flag;

	/**
	 * create a {@link CharFlagState} and use initial value {@code (value == '\u0001', flag==false)}
	 */
	public CharFlagState() {
		reset();
	}

	/**
	 * reset the state to initial value
	 */
	private void reset() {
		value = '\u0001';
		flag = false;
	}

	/**
	 * make the value same with {@code other}, or reset it if {@code other} is null
	 *
	 * @param other other pair.
	 */
	public void copyFrom(@Nullable CharFlagState other) {
		if (other == null) {
			reset();
		} else {
			this.flag = other.flag;
			this.value = other.value;
		}
	}

	/**
	 * set the {@link #flag} field.
	 *
	 * @param flag flag to set.
	 */
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * set the {@link #value} field; values out of range fall back to the initial value.
	 *
	 * @param value value to set.
	 */
	public void setValue(@IntRange(from = 1, to = 65535) int value) {
		if (value >= 1 && value <= 65535) {
			this.value = (char) value;
		} else {
			this.value = '\u0001';
		}
	}
}
