package cn.talvafen.lib.sensetime.bean;

/**
 * Description: 发送一个信息给外面，外面可以选择打开预览界面
 */

public class PreviewFinishEvent {
}
