package app.util.base64;

/**
 * Base64 编码/解码。<br/>
 * 字符表为 "A" ~ "Z", "a" ~ "z", "0" ~ "9", "+", "/"，填补符为 "="。
 */
public class Base64Codec {

	/** Base64 字符表（末位为填补符 '='） */
	public static char[] ALPHABET // 字符表
			= "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();

	/** base64 解码表 */
	public static byte[] DECODE_TABLE = new byte[256];

	/** static 初始化块 */
	static {
		// 初始化 base64 解码表
		for (int i = 0; i < 256; i++)
			DECODE_TABLE[i] = -1;
		// Every other byte, including '=', stays -1, so decode skips padding and any character
		// outside the alphabet.
		for (int i = 'A'; i <= 'Z'; i++)
			DECODE_TABLE[i] = (byte) (i - 'A');
		for (int i = 'a'; i <= 'z'; i++)
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		for (int i = '0'; i <= '9'; i++)
			DECODE_TABLE[i] = (byte) (i - '0' + 52);
		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;
	}

	/**
	 * 对 原始数据 转换为 base64 编码
	 * 
	 * @param src
	 *            原始数据
	 * @return base64 编码后 字符串
	 */
	public static String encode(byte[] src) {
		// Each 3-byte group, rounded up, becomes 4 chars; for example, 5 bytes give 8 chars.
		char[] text = new char[(src.length + 2) / 3 * 4];
		for (int i = 0, end = src.length, current = 0; i < end;) {
			// 构造由 3 字节组成的 24位二进制数。 若剩余字节不够，则留空
			int build = (src[i] & 0xFF) << 8;

			boolean hasSecond = false;
			if (i + 1 < src.length) {
				build |= (src[i + 1] & 0xFF);
				hasSecond = true;
			}
			build <<= 8;

			boolean hasThird = false;
			if (i + 2 < src.length) {
				build |= (src[i + 2] & 0xFF);
				hasThird = true;
			}

			// 将 24位二进制数转为 4字符 添加进 base64 编码缓存 空的字符 为 '='
			text[current + 3] = ALPHABET[hasThird ? (build & 0x3F) : 64]; build >>= 6;
			text[current + 2] = ALPHABET[hasSecond ? (build & 0x3F) : 64]; build >>= 6;
			text[current + 1] = ALPHABET[build & 0x3F]; build >>= 6;
			text[current + 0] = ALPHABET[build & 0x3F];

			i += 3;
			current += 4;
		}
		return new String(text);
	}

	/**
	 * 
	 * @param text
	 *            base64 编码数据
	 * @return 解码后的 原始数据
	 */
	public static byte[] decode(char[] text) {
		// Each 4 chars give 3 bytes, minus one byte for each trailing '='. For example, "QQ=="
		// gives 3 - 2 = 1 byte.
		byte[] b = new byte[(text.length + 3) / 4 * 3];

		// 如果 有 '='，其为无意义数据的填补符 ( 即：补充至24位二进制 ) 需要去除
		if (text.length > 0 && text[text.length - 1] == '=') b = new byte[b.length - 1];
		if (text.length > 1 && text[text.length - 2] == '=') b = new byte[b.length - 1];

		int n = 0;
		for (int build = 0, cnt = 0, i = 0; i < text.length; i++) {
			byte c = DECODE_TABLE[0xFF & text[i]];
			if (c >= 0) {
				build = build << 6 | c;
				cnt += 6;
				if (cnt >= 8) {
					cnt -= 8;
					b[n++] = (byte) (build >> cnt & 0xFF);
				}
			}
		}
		// An Error is thrown when the alphabet chars don't fill the estimate exactly. For example,
		// unpadded "QQ" expects 3 bytes but yields 1.
		if (n != b.length) throw new Error("miscalculated data length!");
		return b;
	}

}
