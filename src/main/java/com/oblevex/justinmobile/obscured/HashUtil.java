package com.oblevex.justinmobile.obscured;

import java.util.Arrays;

public class HashUtil {


	/**
	 * Allocates a new array of first's runtime type holding first then second; neither input is
	 * modified.
	 */
	public static <T> T[] concat(T[] first, T[] second) {
		T[] result = Arrays.copyOf(first, first.length + second.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}

	/**
	 * Rotates in place by one slot toward the end and returns the same array; the caller must
	 * ensure it is non-empty.
	 */
	private static <T> T[] rotateRight(T[] input) {
		T tmp = input[input.length - 1];
		System.arraycopy(input, 0, input, 1, input.length - 1 );
		input[0] = tmp;
		return input;
	}


	/**
	 * Returns a new array one longer, holding a and then the items of myArray.
	 */
	public static <T> T[] prepend(T a, T[] myArray) {
		// expand the array by one
		myArray = Arrays.copyOf(myArray, myArray.length + 1);
		// set the last item to a, then rotate it to the front
		myArray[myArray.length - 1] = a;
		return rotateRight(myArray);
	}


	public static <T> T[] append(T[] myArray, T a) {
		// expand the array by one
		myArray = Arrays.copyOf(myArray, myArray.length + 1);
		// set the last item to a
		myArray[myArray.length - 1] = a;
		return myArray;
	}

    /**
     * Mutates and returns the same array, except that an empty array yields null rather than
     * itself.
     */
    public static <T> T[] rotate(T[] input, RotateDirection direction) {
        if (input.length == 0) {
            return null;
        }

        if (input.length == 1) {
            return input;
        }

		return direction == RotateDirection.LEFT ? rotateLeft(input) : rotateRight(input);

    }

	public enum RotateDirection {LEFT, RIGHT}

	@SuppressWarnings("SuspiciousSystemArraycopy")
	private static <T> T[] rotateLeft(T[] input) {
		// Saves the first element before arraycopy shifts everything left over it; the overlapping
		// copy is well defined for System.arraycopy.
		T t = input[0];
		System.arraycopy(input, 1, input, 0, input.length - 1);
		input[input.length - 1] = t;
		return input;
	}
}
