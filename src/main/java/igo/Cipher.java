/*
 * Reversibly scrambles a string under a key. encrypt appends a fixed phrase to the key,
 * substitutes characters through a table shuffled by that key, then permutes positions with swaps
 * the key chooses. decrypt undoes the swaps in reverse order and then repeats the same
 * substitution, which is its own inverse.
 */
package igo;

public class Cipher {

	private static final String STR_CONCRETE_KEY =
		"This string is constant key used for replacing ascii characters.";
	private static final String STR_CHARS =
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890.-_";

	public static String encrypt(String text, String key) {
		String strKey = key + STR_CONCRETE_KEY;

		return shuffle(replace(text, strKey), strKey);
	}

	public static String decrypt(String encrypted, String key) {
		String strKey = key + STR_CONCRETE_KEY;

		// Reversing the key replays the swap pairs last-first. When the length is odd, the
		// reversed key starts with the unpaired last character, which is dropped to keep the pairs
		// aligned. Key "abcde" swaps (a,b),(c,d); the inverse "dcba" swaps (d,c),(b,a).
		StringBuffer sbInverseKey = new StringBuffer(strKey).reverse();
		if (sbInverseKey.length() % 2 == 1) sbInverseKey.deleteCharAt(0);
		String strKeyInv = sbInverseKey.toString();

		return replace(shuffle(encrypted, strKeyInv), strKey);
	}

	/**
	 * Each consecutive pair of key characters names two positions (character code modulo text
	 * length) to swap, and an odd trailing character is ignored. The text must be non-empty, or
	 * the modulo divides by zero.
	 */
	private static String shuffle(String text, String key) {

		char[] chrArrShuffled = text.toCharArray();
		char[] chrArrKey = key.toCharArray();

		for (int k = 0;k < chrArrKey.length - 1;k += 2) {
			int intSwapIndex1 = chrArrKey[k    ] % text.length();
			int intSwapIndex2 = chrArrKey[k + 1] % text.length();

			char chrTemp = chrArrShuffled[intSwapIndex1];
			chrArrShuffled[intSwapIndex1] = chrArrShuffled[intSwapIndex2];
			chrArrShuffled[intSwapIndex2] = chrTemp;
		}

		return new String(chrArrShuffled);
	}

	/**
	 * Replaces each character found in the key-shuffled character table
	 * with the character at the mirrored position of that table.
	 * Applying it twice with the same key restores the text.
	 */
	private static String replace(String text, String key) {

		char[] chrArrReplaced = text.toCharArray();
		// Characters missing from the 65-entry table pass through unchanged, and its middle entry
		// maps to itself.
		String suffledChars = shuffle(STR_CHARS, key);
		char[] chrArrChars = suffledChars.toCharArray();

		for (int l = 0;l < chrArrReplaced.length;l++) {
			for (int i = 0;i < chrArrChars.length;i++) {
				if (chrArrReplaced[l] == chrArrChars[i]) {
					chrArrReplaced[l] = chrArrChars[chrArrChars.length - i - 1];
					break;
				}
			}
		}
		return new String(chrArrReplaced);
	}

	/**
	 * Prints a sample name, its encryption under an empty user key, and the round-trip result.
	 */
	public static void main(String[] args) {
		String fileName = "sample01_256_192.jpg";

		System.out.println(fileName);
		System.out.println(encrypt(fileName, ""));
		System.out.println(decrypt(encrypt(fileName, ""), ""));
	}

}
