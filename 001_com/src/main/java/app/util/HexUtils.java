/*
 * Converts between bytes and hexadecimal characters: encodeHex writes two digits per byte from a
 * chosen digit table, and hexToBytes reverses it, using toDigit to check each character.
 */
package app.util;

public class HexUtils {

	public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
	public static final char[] HEX_DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

	public static byte[] hexToBytes(char[] data) {

		int length = data.length;

		// Two characters make one byte, so an odd count is rejected before any output is
		// allocated.
		if ((length & 0x01) != 0) {
			throw new RuntimeException("Odd number of characters.");
		}

		byte[] out = new byte[length >> 1];

		for (int i = 0, j = 0; j < length; i++) {
			// The first character of each pair is the high nibble; "3f" gives 3<<4 | 15 = 63.
			int f = toDigit(data[j], j) << 4;
			j++;
			f = f | toDigit(data[j], j);
			j++;
			out[i] = (byte) (f & 0xFF);
		}

		return out;
	}

	public static char[] encodeHex(byte[] data) {
		return encodeHex(data, true);
	}

	public static char[] encodeHex(byte[] data, boolean toLowerCase) {
		return encodeHex(data, toLowerCase ? HEX_DIGITS : HEX_DIGITS_UPPER);
	}

	public static char[] encodeHex(byte[] data, char[] toDigits) {

		int l = data.length;

		char[] out = new char[l << 1];

		// two characters form the hex value.
		for (int i = 0, j = 0; i < l; i++) {
			// The mask keeps the high nibble and >>> moves it into 0..15 to index the digit table;
			// byte -1 gives index 15 for both characters, producing "ff".
			out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
			out[j++] = toDigits[0x0F & data[i]];
		}
		return out;
	}

	public static String encodeHexString(byte[] data) {
		return encodeHexString(data, true);
	}

	public static String encodeHexString(byte[] data, boolean toLowerCase) {
		return encodeHexString(data, toLowerCase ? HEX_DIGITS : HEX_DIGITS_UPPER);
	}

	public static String encodeHexString(byte[] data, char[] toDigits) {
		return new String(encodeHex(data, toDigits));
	}

	public static void printSamples(String[] args) {

		String str = "";

		String ens_str = encodeHexString(str.getBytes());
		String dns_str = new String(hexToBytes(ens_str.toCharArray()));

		System.out.println("" + str);
		System.out.println("" + ens_str);
		System.out.println("" + dns_str);
	}

	public static int toDigit(char ch, int index) {

		// Character.digit returns -1 for any character that isn't a hex digit, and that case
		// becomes an exception naming the character and its index.
		int digit = Character.digit(ch, 16);

		if (digit == -1) {
			throw new RuntimeException("Illegal hexadecimal character " + ch + " at index " + index);
		}

		return digit;
	}

}
