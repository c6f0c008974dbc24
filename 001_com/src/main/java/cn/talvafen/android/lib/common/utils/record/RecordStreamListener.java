package cn.talvafen.android.lib.common.utils.record;

/**
 * length is always the whole buffer. len is the value AudioRecord.read returned.
 */
public interface RecordStreamListener {

    /**
     * 通过流的形式返回音频数据
     *
     * @param data   原始数据  byte[]
     * @param offset 数据开始位置
     * @param length 数据长度
     * @param len    实际读取的长度
     */
    void recordOfByte(byte[] data, int offset, int length, int len);
}
